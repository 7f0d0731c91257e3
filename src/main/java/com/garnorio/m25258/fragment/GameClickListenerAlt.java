package com.garnorio.m25258.fragment;

import android.view.View;

import com.garnorio.m25258.application.MyApplication;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.nav.router.GameRouter;

/**
 * 首页游戏项目点击
 */
class GameClickListenerAlt implements View.OnClickListener {
    /**
     * 父级
     */
    final HomeFragment fragment;
    /**
     * 游戏实体类
     */
    final GameSummaryBean bean;

    GameClickListenerAlt(HomeFragment fragment, GameSummaryBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * Same behaviour as GameClickListener: the click event is logged first, then the detail page
     * for gameId opens with gameName.
     */
    @Override
    public void onClick(View view) {
        // 统计
        MyApplication.onEventClick(bean.extra);
        GameRouter.startGameDetailActivity(fragment.context, bean.appId, bean.iconUrl);
    }
}

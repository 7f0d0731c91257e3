/*
 * Click handler for one game item on the home page: it logs a click event with the bean's extra
 * field, then opens the game detail screen through the parent fragment's context, passing appId
 * and iconUrl.
 */
package com.garnorio.m25258.fragment;

import android.view.View;

import com.garnorio.m25258.application.MyApplication;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.nav.router.GameRouter;

/**
 * 首页游戏项目点击
 */
class GameClickListener implements View.OnClickListener {
    /**
     * 父级
     */
    final HomeFragment fragment;
    /**
     * 游戏实体类
     */
    final GameSummaryBean bean;

    GameClickListener(HomeFragment fragment, GameSummaryBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // 统计
        MyApplication.onEventClick(bean.extra);
        GameRouter.startGameDetailActivity(fragment.context, bean.appId, bean.iconUrl);
    }
}

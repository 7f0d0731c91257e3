/*
 * Opens the detail screen of one recommended game on click. Each item gets its own listener
 * holding its bean, and the bean's appId and iconUrl go to GameRouter with the layout's context.
 */
package com.garnorio.app.widget.game;

import android.view.View;

import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.nav.router.GameRouter;

/**
 * Description:推荐游戏点击事件
 */
class RecommendItemClickListener implements View.OnClickListener {
    final GameDetailRecommendLayout layout;
    final GameSummaryBean bean;

    RecommendItemClickListener(GameDetailRecommendLayout layout, GameSummaryBean bean) {
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        GameRouter.startGameDetailActivity(layout.getContext(), bean.appId, bean.iconUrl);
    }
}

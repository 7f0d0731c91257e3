/*
 * Opens the detail screen for the game shown in one ranking header slot, passing its app id and
 * icon URL; each slot gets its own listener holding that item.
 */
package com.garnorio.m25258.game.ranking;

import android.view.View;

import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.nav.router.GameRouter;

/**
 * 排行条点击
 */
class RankingHeaderClickListener implements View.OnClickListener {
    final GameRankingFragment fragment;
    final GameSummaryBean item;

    RankingHeaderClickListener(GameRankingFragment fragment, GameSummaryBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        GameRouter.startGameDetailActivity(fragment.activity, item.appId, item.iconUrl);
    }
}

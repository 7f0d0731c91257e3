/*
 * Opens the game detail screen for the bound GameSummaryBean, passing its appId and iconUrl. The
 * context comes from the CollectionViewHolder at the moment of the tap.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.nav.router.GameRouter;

class GameClickListener implements View.OnClickListener {

    final CollectionViewHolder holder;
    final GameSummaryBean gameBean;

    GameClickListener(CollectionViewHolder holder, GameSummaryBean gameBean) {
        this.holder = holder;
        this.gameBean = gameBean;
    }

    @Override
    public void onClick(View v) {
        GameRouter.startGameDetailActivity(holder.getContext(),
                gameBean.appId,
                gameBean.iconUrl);
    }
}

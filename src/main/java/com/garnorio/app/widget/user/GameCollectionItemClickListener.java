/*
 * Whole-row click listener for a game-collection item that opens game details for the
 * GameSummaryBean captured when the row was bound.
 */
package com.garnorio.app.widget.user;

import android.view.View;

import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.nav.router.GameRouter;

class GameCollectionItemClickListener implements View.OnClickListener {
    final UserCollectionGameLayout layout;
    final GameSummaryBean data;

    GameCollectionItemClickListener(UserCollectionGameLayout layout, GameSummaryBean data) {
        this.layout = layout;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // appId and iconUrl are the two arguments passed; bindData shows this same iconUrl as the
        // row's title text.
        GameRouter.startGameDetailActivity(layout.getContext(), data.appId, data.iconUrl);
    }
}

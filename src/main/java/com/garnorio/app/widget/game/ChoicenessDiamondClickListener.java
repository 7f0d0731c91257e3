/*
 * Opens the diamond game list screen using the choiceness header's context; the clicked view
 * itself is ignored.
 */
package com.garnorio.app.widget.game;

import android.view.View;

import com.garnorio.m25258.nav.router.GameRouter;

class ChoicenessDiamondClickListener implements View.OnClickListener {
    final GameChoicenessHeaderLayout layout;

    ChoicenessDiamondClickListener(GameChoicenessHeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        GameRouter.startGameDiamondListActivity(layout.getContext());
    }
}

/*
 * Opens the game list screen for the author name shown in the header's manufacturer view, passing
 * the fixed tag "android-spec-top-author". The text is read at click time.
 */
package com.garnorio.app.widget.game;

import android.view.View;

import com.garnorio.m25258.nav.router.GameRouter;

class ChoicenessAuthorClickListener implements View.OnClickListener {
    final GameChoicenessHeaderLayout layout;

    ChoicenessAuthorClickListener(GameChoicenessHeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        GameRouter.startGameListActivity(layout.getContext(), layout.manufacturerView.getText().toString(), "android-spec-top-author");
    }
}

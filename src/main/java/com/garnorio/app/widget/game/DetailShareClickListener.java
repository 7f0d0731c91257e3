/*
 * Opens the share dialog of the game detail bottom bar when its share button is clicked.
 */
package com.garnorio.app.widget.game;

import android.view.View;

class DetailShareClickListener implements View.OnClickListener {
    final GameDetailBottomLayout layout;

    DetailShareClickListener(GameDetailBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.showShareDialog();
    }
}

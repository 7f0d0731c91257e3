/*
 * Passes a back-button tap to the search layout's listener as onBackClick, and does nothing while
 * no listener is set.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ActionbarSearchLayout layout;

    BackClickListener(ActionbarSearchLayout main) {
        this.layout = main;
    }

    @Override
    public void onClick(View v) {
        if (layout.actionListener != null) {
            layout.actionListener.onBackClick();
        }
    }
}

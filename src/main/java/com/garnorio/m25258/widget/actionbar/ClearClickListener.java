/*
 * Bound through ViewUtils to the clear button, it reports each tap to the search listener's
 * onClearAction when a listener is set.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final ActionbarSearchLayout layout;

    ClearClickListener(ActionbarSearchLayout main) {
        this.layout = main;
    }

    @Override
    public void onClick(View v) {
        if (layout.actionListener != null) {
            layout.actionListener.onClearAction();
        }
    }
}

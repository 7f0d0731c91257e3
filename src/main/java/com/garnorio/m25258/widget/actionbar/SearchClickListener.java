/*
 * Handles the search button tap with the same performSearch as the keyboard search action.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final ActionbarSearchLayout layout;

    SearchClickListener(ActionbarSearchLayout main) {
        this.layout = main;
    }

    @Override
    public void onClick(View v) {
        layout.performSearch();
    }
}

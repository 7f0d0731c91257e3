/*
 * Handles the action key of the search input. Only IME_ACTION_SEARCH runs performSearch and
 * returns true to consume the event; other actions return false, so their default handling goes
 * on.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final ActionbarSearchLayout layout;

    EditorActionListener(ActionbarSearchLayout main) {
        this.layout = main;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            layout.performSearch();
            result = true;
        }
        return result;
    }
}

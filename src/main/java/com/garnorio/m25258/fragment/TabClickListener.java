/*
 * Tab click handler that switches the owning GameFragment to the page at the tab's fixed index.
 */
package com.garnorio.m25258.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final GameFragment owner;
    final int index;

    TabClickListener(GameFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.setCurrentItem(index);
    }
}

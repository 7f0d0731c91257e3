/*
 * A click handler for the loading text that does nothing; setting it makes the view clickable, so
 * taps are consumed there.
 */
package com.garnorio.pelrorel.widget;

import android.view.View;

/**
 * loading点击，不做处理
 * 
 */
class LoadingTopClickListener implements View.OnClickListener {

    final LoadingLayout loadingLayout;

    LoadingTopClickListener(LoadingLayout layout) {
        loadingLayout = layout;
    }

    @Override
    public void onClick(View v) {
    }
}

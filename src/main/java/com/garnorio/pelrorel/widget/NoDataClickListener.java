/*
 * A click handler for the no-data text that does nothing; setting it makes the view clickable, so
 * taps stop there.
 */
package com.garnorio.pelrorel.widget;

import android.view.View;

/**
 * nodata点击，不做处理
 * 
 */
class NoDataClickListener implements View.OnClickListener {

    final LoadingLayout loadingLayout;

    NoDataClickListener(LoadingLayout layout) {
        loadingLayout = layout;
    }

    @Override
    public void onClick(View v) {
    }
}

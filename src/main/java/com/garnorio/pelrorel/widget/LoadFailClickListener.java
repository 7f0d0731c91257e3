/*
 * Passes clicks on the fail text to the layout's LoadingActionListener.onRetry; the listener is
 * read at click time and skipped when none is set.
 */
package com.garnorio.pelrorel.widget;

import android.view.View;

/**
 * 失败重新加载点击事件
 */
class LoadFailClickListener implements View.OnClickListener {

    final LoadingLayout loadingLayout;

    LoadFailClickListener(LoadingLayout layout) {
        loadingLayout = layout;
    }

    @Override
    public void onClick(View v) {
        if (loadingLayout.loadingListener != null) {
            loadingLayout.loadingListener.onRetry();
        }
    }
}

package com.garnorio.m25258.app.user;

import android.view.ViewTreeObserver;

/**
 * Copies letterListView's measured width, row height and text size into the adapter after the
 * first layout, when these sizes are known.
 */
class TitleSizeSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {


    final ApkManageActivity activity;

    TitleSizeSyncListener(ApkManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when the global layout state or the visibility of views
     * within the view tree changes
     */
    @Override
    public void onGlobalLayout() {
        if (activity.letterListView != null) {
            // Removed first so the sizes are applied only once, not on every later layout pass.
            activity.letterListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            if (activity.adapter != null) {
                activity.adapter.setTitleWidth(activity.letterListView.getWidth());
                activity.adapter.setTitleHeiht(activity.letterListView.getSingleHeight());
                activity.adapter.setTextSize(activity.letterListView.getTextSize());
            }
        }
    }
}

/*
 * Sends a click on the back view to the activity's onBackPressed, so it acts like the back key.
 */
package com.garnorio.m25258.split.app;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VideoSplitActivity activity;

    BackClickListener(VideoSplitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}

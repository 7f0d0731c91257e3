/*
 * Click handler that finishes the activity hosting the info layout.
 */
package com.garnorio.video.play;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final VideoInfoLayout videoInfoLayout;

    FinishClickListener(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onClick(View v) {
        // A context that is not an Activity makes the cast throw; the exception is caught and
        // ignored, so the click then does nothing.
        try {
            ((Activity) this.videoInfoLayout.getContext()).finish();
        } catch (Exception e) {
        }
    }
}

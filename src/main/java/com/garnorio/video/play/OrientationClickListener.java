/*
 * Click handler for the orientation button: when not selected it requests landscape on the
 * layout's activity, when selected it runs the activity's back handling, and either way it flips
 * the selected state afterwards.
 */
package com.garnorio.video.play;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    final VideoInfoLayout videoInfoLayout;

    OrientationClickListener(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onClick(View v) {
        this.videoInfoLayout.showControls();
        // The state is read before being flipped, so the first click goes landscape and the next
        // one goes back.
        if (v.isSelected()) {
            if (this.videoInfoLayout.activity != null) {
                this.videoInfoLayout.activity.onBackPressed();
            }
        } else {
            if (this.videoInfoLayout.activity != null) {
                this.videoInfoLayout.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // Flipping also happens when activity is null, so the button state can change without any
        // orientation change.
        v.setSelected(!v.isSelected());
    }
}

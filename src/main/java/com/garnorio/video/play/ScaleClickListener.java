/*
 * Click handler for the scale button: it keeps controls shown, flips the selected state and passes
 * the new state to infoAction.setScaleChange, where VideoInfoHandler turns selected into a scale
 * of 0.8.
 */
package com.garnorio.video.play;

import android.view.View;

class ScaleClickListener implements View.OnClickListener {
    final VideoInfoLayout videoInfoLayout;

    ScaleClickListener(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onClick(View v) {
        this.videoInfoLayout.showControls();
        v.setSelected(!v.isSelected());
        if (this.videoInfoLayout.infoAction != null) {
            this.videoInfoLayout.infoAction.setScaleChange(v.isSelected());
        }
    }
}

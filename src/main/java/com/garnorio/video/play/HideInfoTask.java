/*
 * Runnable that hides the info layout: it first calls cancelHide on the layout, then sets it GONE
 * so it takes no space.
 */
package com.garnorio.video.play;

import android.view.View;

class HideInfoTask implements Runnable {
    final VideoInfoLayout videoInfoLayout;

    HideInfoTask(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void run() {
        this.videoInfoLayout.cancelHide();
        this.videoInfoLayout.setVisibility(View.GONE);
    }
}

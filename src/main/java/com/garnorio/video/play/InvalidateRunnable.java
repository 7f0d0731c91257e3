/*
 * Runnable that asks a VideoStatusView to redraw through postInvalidate; VideoStatusView posts it
 * every 200 ms to step its loading animation.
 */
package com.garnorio.video.play;

class InvalidateRunnable implements Runnable {
    final VideoStatusView videoStatusView;

    InvalidateRunnable(VideoStatusView videoStatusView) {
        this.videoStatusView = videoStatusView;
    }

    @Override
    public void run() {
        this.videoStatusView.postInvalidate();
    }
}

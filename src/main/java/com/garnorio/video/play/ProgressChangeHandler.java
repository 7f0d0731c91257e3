/*
 * Seek bar listener: while the user drags it only keeps the controls shown, and when the drag ends
 * it seeks infoAction to the final progress value, if an action is set.
 */
package com.garnorio.video.play;

class ProgressChangeHandler implements ProgressChangeListener {
    final VideoInfoLayout videoInfoLayout;

    ProgressChangeHandler(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onProgressChange(long progress) {
        this.videoInfoLayout.showControls();
    }

    @Override
    public void onProgressChangeEnd(long progress) {
        if (this.videoInfoLayout.infoAction != null) {
            this.videoInfoLayout.infoAction.seekTo(progress);
        }
    }
}

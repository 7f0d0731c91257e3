/*
 * Periodic task that syncs the info layout with the player: it writes the formatted current and
 * total times, sets the play button's selected state from isPlaying and moves the seek bar unless
 * the user is dragging it.
 */
package com.garnorio.video.play;

class ProgressUpdater implements Runnable {
    final VideoInfoLayout videoInfoLayout;

    ProgressUpdater(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void run() {
        if (this.videoInfoLayout.infoAction != null) {
            long current = this.videoInfoLayout.infoAction.getCurrentPosition();
            long total = this.videoInfoLayout.infoAction.getDuration();
            // 同步视频位置
            this.videoInfoLayout.currentTimeView.setText(TimeFormatter.formatTime(current / 1000));
            // Values are divided by 1000 before formatting, so 125000 becomes 125.
            this.videoInfoLayout.totalTimeView.setText(TimeFormatter.formatTime(total / 1000));
            // 同步视频状态
            this.videoInfoLayout.playButton.setSelected(this.videoInfoLayout.infoAction.isPlaying());
            // While the user drags, the bar keeps the finger's position instead of jumping back to
            // the player's.
            if (!this.videoInfoLayout.seekBar.isDragging()) {
                this.videoInfoLayout.seekBar.setProgress(current);
                this.videoInfoLayout.seekBar.setTotal(total);
            }

            // Passes 1000 ms to postHideDelayed; like everything above, it is skipped when
            // infoAction is null.
            this.videoInfoLayout.postHideDelayed(1000L);
        }
    }
}

/*
 * Click handler for the play button: it keeps the controls shown and asks infoAction to toggle
 * playback; playButton's selected look is synced from isPlaying by ProgressUpdater, not here.
 */
package com.garnorio.video.play;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoInfoLayout videoInfoLayout;

    PlayPauseClickListener(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onClick(View v) {
        this.videoInfoLayout.showControls();
        // 向外发出播放暂停消息
        if (this.videoInfoLayout.infoAction != null) {
            this.videoInfoLayout.infoAction.togglePlay();
        }
    }
}

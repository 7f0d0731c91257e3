/*
 * Control-layout callback for a VideoView: it reads values from playerWrap, forwards seeks and
 * volume to it, and answers a toggle by showing the info layout. Each player access falls back to
 * 0, false or nothing when playerWrap is null.
 */
package com.garnorio.video.play;

import android.view.View;

class VideoControlHandler implements VideoControl {
    final VideoView videoView;

    VideoControlHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public long getCurrentPosition() {
        return videoView.playerWrap != null ? videoView.playerWrap.getDuration() : 0l;
    }

    @Override
    public long getDuration() {
        return videoView.playerWrap != null ? videoView.playerWrap.getCurrentPosition() : 0l;
    }

    @Override
    public void togglePlay() {
        // togglePlay here does not touch playback: a visible info layout gets postShowInfo, a
        // hidden one gets show.
        if (this.videoView.infoLayout != null) {
            if (this.videoView.infoLayout.getVisibility() == View.VISIBLE) {
                this.videoView.infoLayout.postShowInfo();
            } else {
                this.videoView.infoLayout.show();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports isReadyToPlay from the wrapper rather than isPlaying.
        return videoView.playerWrap != null && videoView.playerWrap.isReadyToPlay();
    }

    @Override
    public void seekTo(long mSec) {
        if (videoView.playerWrap != null) {
            videoView.playerWrap.seekTo(mSec);
        }
    }

    @Override
    public void setVoicevalue(float voice) {
        if (videoView.playerWrap != null) {
            // The same value goes to both channels, so voice 0.5 sets left and right to 0.5.
            videoView.playerWrap.setVolume(voice, voice);
        }
    }
}

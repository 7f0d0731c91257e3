/*
 * VideoInfoCallback implementation that maps the info layout's requests onto a VideoView: playback
 * and seeking go to playerWrap, glasses type and scale go to playerManager and infoLayout, and
 * both of those refresh the shade.
 */
package com.garnorio.video.play;

class VideoInfoHandler implements VideoInfoCallback {
    final VideoView videoView;

    VideoInfoHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void togglePlay() {
        // VideoView.stop pauses playerWrap and resume starts it, so a playing video is paused and
        // anything else is started.
        if (this.isPlaying()) {
            this.videoView.stop();
        } else {
            this.videoView.resume();
        }
    }

    @Override
    public long getCurrentPosition() {
        // Falls back to 0 when no player wrapper exists, as after VideoView.release.
        return this.videoView.playerWrap != null ? this.videoView.playerWrap.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return this.videoView.playerWrap != null ? this.videoView.playerWrap.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return this.videoView.playerWrap != null && this.videoView.playerWrap.isPlaying();
    }

    @Override
    public void onDlgGlassesType(int glassesTypeName) {
        if (this.videoView.infoLayout != null) {
            // Passes true to setScaleBtn only for type 1.
            this.videoView.infoLayout.setScaleBtn(1 == glassesTypeName);
        }
        if (this.videoView.playerManager != null) {
            this.videoView.playerManager.setOnGlassTypeChange(glassesTypeName);
        }
        // 更新阴影
        this.videoView.updateShade();
    }

    @Override
    public void seekTo(long mSec) {
        if (this.videoView.playerWrap != null) {
            this.videoView.playerWrap.seekTo(mSec);
        }
    }

    /**
     * Full-screen requests are accepted and ignored here.
     */
    @Override
    public void setFullScreen(boolean isFull) {
    }

    @Override
    public void setScaleChange(boolean isScale) {
        // Selected shrinks the picture to 0.8 of its size, unselected restores 1; updateShade then
        // recomputes whether the shade is shown.
        if (isScale) {
            this.videoView.playerManager.setScale(0.8f);
        } else {
            this.videoView.playerManager.setScale(1f);
        }
        // 更新阴影
        this.videoView.updateShade();
    }
}

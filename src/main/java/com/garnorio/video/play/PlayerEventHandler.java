/*
 * Player event listener for a VideoView: it passes new video sizes to playerManager, turns the
 * status view's loading indicator on and off from buffering info events, and shows the error text
 * on player errors. Completion and prepared events are ignored.
 */
package com.garnorio.video.play;

import android.util.Log;

import com.garnorio.pelrorel.util.NetworkStateHandler;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerEventHandler implements MediaPlayerWrapAction {
    final VideoView videoView;

    PlayerEventHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        this.videoView.playerManager.setSize(width, height);
    }

    @Override
    public void onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Info events only change the loading state while a network is available; offline,
        // PreferenceChangeHandler drives the status view instead.
        if(NetworkStateHandler.isNetworkAvailable(videoView.getContext())) {
            switch (what) {
                // Buffering start also clears any shown error text, since setOnError(false) turns
                // showingText off and lets onDraw draw the loading animation again.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (this.videoView.statusView != null) {
                        this.videoView.statusView.setOnError(false);
                        this.videoView.statusView.setShowLoading(true);
                    }
                    break;
                // Rendering start shares the buffering-end case, so the first frame on screen also
                // hides the loading indicator.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (this.videoView.statusView != null) {
                        this.videoView.statusView.setShowLoading(false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.i("TAG", "onError----------------------------");
        // statusView is null after VideoView.release, so later errors change nothing on screen.
        if (this.videoView.statusView != null) {
            this.videoView.statusView.setOnError(true);
        }
    }
}

/*
 * Runs when the player finishes preparing: sets the wrapper's status to 2, restores the saved
 * position and play-or-pause state, clears the saved position, and then notifies wrapAction.
 */
package com.garnorio.video.play;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 监听视频是否已经准备完成
 */
class PreparedListener implements IMediaPlayer.OnPreparedListener {

    final MediaPlayerWrapper wrapper;

    PreparedListener(MediaPlayerWrapper player) {
        this.wrapper = player;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.i("TAG", "onPrepared--------------------------------------");
        Log.i("TAG", "mPrePosition:" + wrapper.prePosition);
        Log.i("TAG", "mPreStatus:" + wrapper.preStatus);
        wrapper.status = 2;
        // status must already be 2 here, because wrapper.seekTo ignores calls until isReadyToPlay
        // is true.
        wrapper.seekTo(wrapper.prePosition);
        // A preStatus of 4 keeps the video paused; any other value starts playback, which sets
        // status 3.
        if (4 != wrapper.preStatus && 4 != wrapper.preStatus) {
            wrapper.start();
        } else {
            wrapper.status = 4;
        }
        wrapper.prePosition = 0;
        // Example: preStatus 4 and prePosition 30000 seek to 30000 and keep status 4, after which
        // prePosition is 0 and preStatus is 4.
        wrapper.preStatus = wrapper.status;
        if (wrapper.wrapAction != null)
            wrapper.wrapAction.onPrepared();
    }
}

/*
 * Handles the end of playback by pausing the wrapper, rewinding the underlying player to the start
 * and then notifying the wrapper's wrapAction, if one is set.
 */
package com.garnorio.video.play;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 监听视频是否播放完成
 */
class CompletionListener implements IMediaPlayer.OnCompletionListener {

    final MediaPlayerWrapper wrapper;

    CompletionListener(MediaPlayerWrapper player) {
        this.wrapper = player;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        Log.i("TAG", "onCompletion--------------------------------------");
        wrapper.pause();
        // This seeks the raw player directly, so unlike wrapper.seekTo no status check applies.
        // After pause() the status is 4, and start() can replay from 0.
        wrapper.player.seekTo(0);
        if (wrapper.wrapAction != null)
            wrapper.wrapAction.onCompletion();
    }
}

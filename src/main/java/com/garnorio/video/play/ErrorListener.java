/*
 * Forwards each player error, with its what and extra codes, to the wrapper's wrapAction when one
 * is set, and logs it.
 */
package com.garnorio.video.play;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频出错
 */
class ErrorListener implements IMediaPlayer.OnErrorListener {
    final MediaPlayerWrapper wrapper;

    ErrorListener(MediaPlayerWrapper player) {
        this.wrapper = player;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.i("TAG", "setOnErrorListener--------------------------------------");
        // 回调播放失败
        if (wrapper.wrapAction != null)
            wrapper.wrapAction.onError(mp, what, extra);
        // Returning false tells the player that the error was not handled here.
        return false;
    }
}

/*
 * Logs each player info event and forwards it unchanged to the wrapper's wrapAction, if one is
 * set.
 */
package com.garnorio.video.play;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 监听视频播放信息状态
 */
class InfoListener implements IMediaPlayer.OnInfoListener {
    final MediaPlayerWrapper wrapper;

    InfoListener(MediaPlayerWrapper player) {
        this.wrapper = player;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.i("TAG", "onInfo--------------------------------------:" + what);
        // 回调
        if (wrapper.wrapAction != null)
            wrapper.wrapAction.onInfo(mp, what, extra);
        // Returning false reports the info event as not consumed here.
        return false;
    }
}

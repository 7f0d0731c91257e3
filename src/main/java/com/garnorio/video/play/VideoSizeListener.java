/*
 * Logs each video size change and forwards the new pixel width and height to the wrapper's
 * wrapAction, if one is set.
 */
package com.garnorio.video.play;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 监听视频大小
 */
class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    final MediaPlayerWrapper wrapper;

    VideoSizeListener(MediaPlayerWrapper player) {
        this.wrapper = player;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        Log.i("TAG", "onVideoSizeChanged--------------------------------------");
        // The sample aspect ratio in sar_num and sar_den is dropped, so the callback sees only the
        // pixel dimensions.
        if (wrapper.wrapAction != null)
            wrapper.wrapAction.onVideoSizeChanged(width, height);
    }
}

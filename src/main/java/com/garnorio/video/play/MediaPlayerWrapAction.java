package com.garnorio.video.play;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * MediaPlayerWrapper播放回调
 */
public interface MediaPlayerWrapAction {
    // 准备播放
    void onPrepared();

    // 播放状态
    void onInfo(IMediaPlayer mp, int what, int extra);

    // 视频尺寸发生变化
    void onVideoSizeChanged(int width, int height);

    // 播放完毕
    void onCompletion();

    // 播放失败
    void onError(IMediaPlayer mp, int what, int extra);
}

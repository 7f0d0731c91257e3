package com.garnorio.video.play;

/**
 * Positions and durations are longs, so getCurrentPosition values can be passed straight to
 * seekTo.
 */
public interface VideoControl {

    // 获取当前播放位置
    long getCurrentPosition();

    // 获取视频总时长
    long getDuration();

    // 启动
    void togglePlay();

    // 是否正在播放
    boolean isPlaying();

    // 设置位置
    void seekTo(long time);

    // 设置音量
    void setVoicevalue(float mSeekDelay);
}

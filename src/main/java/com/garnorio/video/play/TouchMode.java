package com.garnorio.video.play;

/**
 * 滑屏模式
 */
public enum TouchMode {
    // 无操作
    NONE,
    // 音量
    VIOCE,
    // 亮度
    LIGHT,
    // 进度条
    SEEKBAK
}

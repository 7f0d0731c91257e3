package com.garnorio.video.play;

/**
 * 进度条变化接口
 */
public interface ProgressChangeListener {
    // 进度改变
    void onProgressChange(long time);

    // 进度改变结束
    void onProgressChangeEnd(long time);
}

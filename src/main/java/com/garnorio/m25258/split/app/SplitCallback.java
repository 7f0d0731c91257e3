package com.garnorio.m25258.split.app;

/**
 * 影片分割功能回调接口
 */
public interface SplitCallback {

    /**
     * 页面销毁的时候要做的事
     */
    void onDismiss();

    /**
     * 点击返回按钮
     */
    void onBackPressed();
}

/*
 * Notified by NoticeRootThread after its delay and root check, on that thread.
 */
package com.garnorio.m25258.dialog;

/**
 * 检测root的dialog回调
 */
public interface NoticeRootCallback {
    void onDelayFinished();
}

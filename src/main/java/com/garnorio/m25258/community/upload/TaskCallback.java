/*
 * Lifecycle events of an UploadTask; onPaused receives the flag passed to pause.
 */
package com.garnorio.m25258.community.upload;

public interface TaskCallback {
    public void onStart();
    public void onFinish();
    public void onError(String msg);
    public void onPaused(boolean restart);
}

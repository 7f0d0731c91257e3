package com.garnorio.m25258.widget.actionbar;

/**
 * Shows the avatar upload result on the main thread; a null reason means the upload succeeded.
 */
class AvatarResultRunnable implements Runnable {
    final AvatarUploadCallback callback;
    final String reason;

    AvatarResultRunnable(AvatarUploadCallback callback, String reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (reason == null) {
            callback.showPostDone();
        } else {
            callback.showPostFailed(reason);
        }
    }
}

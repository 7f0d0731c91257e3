/*
 * Callback for the pre-check step; it reports start, failure and pause to the uploader and begins
 * the video upload once checking ends.
 */
package com.garnorio.m25258.community.upload;

class PreCheckListener implements TaskCallback {
    final PostVideoUploader uploader;
    PreCheckListener(PostVideoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onStart() {
        uploader.notifyPreCheckResource();
    }

    @Override
    public void onFinish() {
        // A finish after a pause request must not go on, so the video upload starts only when the
        // task is not paused.
        if (!uploader.preCheckTask.isPaused()) {
            uploader.startVideoUpload();
        }
    }

    @Override
    public void onError(String code) {
        uploader.notifyPostFailed();
    }

    @Override
    public void onPaused(boolean isRemove) {
        uploader.notifyPaused(isRemove);
    }
}

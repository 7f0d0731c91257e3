/*
 * Callback for the picture-upload step of PostVideoUploader; it reports start, failure and pause,
 * and on finish moves on to form posting.
 */
package com.garnorio.m25258.community.upload;

class PicUploadListener implements TaskCallback {
    final PostVideoUploader uploader;

    PicUploadListener(PostVideoUploader uploader) {

        this.uploader = uploader;
    }

    @Override
    public void onStart() {
        uploader.notifyPreUploadPict();
    }

    @Override
    public void onFinish() {
        // A finish that follows a pause request must not start the next step, so the form is
        // posted only while the task is not paused.
        if (!uploader.picUploadTask.isPaused()) {
            uploader.startPostForm();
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

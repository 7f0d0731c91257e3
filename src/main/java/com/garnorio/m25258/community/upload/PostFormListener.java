/*
 * Callback for the final form-posting step; finishing marks the whole post as succeeded, while
 * errors and pauses go to the uploader's shared handlers.
 */
package com.garnorio.m25258.community.upload;

class PostFormListener implements TaskCallback {
    final PostVideoUploader uploader;


    PostFormListener(PostVideoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onStart() {
        uploader.notifyPrePostForm();
    }

    @Override
    public void onFinish() {
        uploader.notifyPostSucceed();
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

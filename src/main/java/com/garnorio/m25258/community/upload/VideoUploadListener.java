/*
 * Callback for the video-upload step; it reports start, failure and pause, and on finish records
 * the video as done and starts the picture upload.
 */
package com.garnorio.m25258.community.upload;

class VideoUploadListener implements TaskCallback {
    final PostVideoUploader uploader;


    VideoUploadListener(PostVideoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onStart() {
        uploader.notifyStartVideoUpload();
    }

    @Override
    public void onFinish() {
        // Nothing moves forward after a pause request. Otherwise completion is stored first, then
        // the picture step begins.
        if (!uploader.videoUploadTask.isPaused()) {
            uploader.notifyVideoUploadDone();
            uploader.startPicUpload();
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

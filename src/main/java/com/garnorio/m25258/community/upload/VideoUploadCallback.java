/*
 * Forwards a video upload's progress to its VideoUploadTask and ends the task on success, or with
 * a network error on failure. Unlike the image listener, it neither retries nor checks for a
 * pause.
 */
package com.garnorio.m25258.community.upload;

class VideoUploadCallback implements UploadCallback {
    final VideoUploadTask task;

    VideoUploadCallback(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onUploadStart(String filePath) {}

    @Override
    public void onProgress(String filePath,long uploaded, long total, boolean from_1080p) {
        task.notifyProgress(uploaded, total,from_1080p);
    }

    @Override
    public void onSuccess(String filePath, String id, String previewUrl) {
        task.notifyFinished();
    }

    @Override
    public void onFailed(String filePath, Object res) {
        task.notifyError("网络错误");
    }
}

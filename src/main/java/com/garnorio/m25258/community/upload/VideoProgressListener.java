/*
 * Turns byte counts from the video upload task into percentages reported through the uploader.
 */
package com.garnorio.m25258.community.upload;

class VideoProgressListener implements ProgressListener {
    final PostVideoUploader uploader;

    VideoProgressListener(PostVideoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onProgress(long partTotal, long total, boolean sateChanged) {
        if (!uploader.videoUploadTask.isPaused()) {
            // The multiply comes before the long division, so partTotal 512 of total 2048 gives
            // 25. Updates are dropped once a pause is requested.
            uploader.notifyUploadVideoProgress(100 * partTotal / total, sateChanged);
        }
    }
}

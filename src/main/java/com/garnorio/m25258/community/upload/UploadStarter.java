/*
 * Runs the uploader's opening work on a background thread: it clears old chunks, splits and hashes
 * the video, then starts the pre-check, in that required order.
 */
package com.garnorio.m25258.community.upload;

class UploadStarter implements Runnable {
    final PostVideoUploader uploader;
    UploadStarter(PostVideoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        uploader.resetChunks();
        uploader.splitVideoIntoChunks();
        uploader.startPreCheck();
    }
}

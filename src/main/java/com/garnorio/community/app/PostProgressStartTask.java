/*
 * Sets upload progress to 1 when the upload starts.
 */
package com.garnorio.community.app;

class PostProgressStartTask implements Runnable {
    final PostNormalListener listener;

    PostProgressStartTask(PostNormalListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Shows a small non-zero value at once, before any onProgress event arrives.
        listener.activity.setUploadProgress(1);
    }
}

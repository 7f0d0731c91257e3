/*
 * Sets upload progress to 99 when the upload finishes.
 */
package com.garnorio.community.app;

class PostProgressFullTask implements Runnable {
    final PostNormalListener listener;

    PostProgressFullTask(PostNormalListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Same ceiling as the update formula, so the bar stays at 99 until the post succeeds.
        listener.activity.setUploadProgress(99);
    }
}

/*
 * Turns an upload position and count into a progress value from 0 to 99 and shows it.
 */
package com.garnorio.community.app;

class PostProgressUpdateTask implements Runnable {
    final PostNormalListener listener;
    final int current;
    final int total;

    PostProgressUpdateTask(PostNormalListener listener, int current, int total) {
        this.listener = listener;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        // Integer math, multiplying first. For example, current 3 and total 4 gives 297 / 4 = 74.
        // current equal to total gives 99.
        int progress = 99 * current / total;
        listener.activity.setUploadProgress(progress);
    }
}

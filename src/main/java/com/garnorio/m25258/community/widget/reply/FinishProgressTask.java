/*
 * Runs on the view's handler once the upload reports it has finished, and sets the progress dialog
 * to 99 while the comment itself is posted.
 */
package com.garnorio.m25258.community.widget.reply;

/**
 * 上传完成，发表评论中
 */
class FinishProgressTask implements Runnable {

    final PostProgressCallback callback;

    FinishProgressTask(PostProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.setDlgPostProgress(99);
    }
}

/*
 * Posted by PostProgressCallback.onStart; it sets the progress dialog to 1, and does nothing if
 * the dialog has already been closed.
 */
package com.garnorio.m25258.community.widget.reply;

/**
 * 显示上传进度条
 */
class ShowProgressTask implements Runnable {

    final PostProgressCallback callback;

    ShowProgressTask(PostProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.setDlgPostProgress(1);
    }
}

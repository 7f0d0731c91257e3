/*
 * Runs on the view's handler for each upload progress report and scales it onto the dialog's
 * range.
 */
package com.garnorio.m25258.community.widget.reply;

/**
 * 更新上传进度条
 */
class UpdateProgressTask implements Runnable {

    final PostProgressCallback callback;
    final int progress;
    final int total;

    UpdateProgressTask(PostProgressCallback callback, int progress, int total) {
        this.callback = callback;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        // Multiplying before dividing keeps the precision of integer math. For example, 3 of 4
        // gives 297 / 4 = 74, and progress equal to total gives 99, the same value
        // FinishProgressTask sets.
        callback.view.setDlgPostProgress(progress * 99 / total);
    }
}

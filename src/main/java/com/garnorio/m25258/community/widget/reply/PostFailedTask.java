/*
 * Runs on the view's handler after the upload-and-post task reports a failure. It closes the
 * progress dialog and shows the failure message as a long toast, leaving the typed text in place.
 */
package com.garnorio.m25258.community.widget.reply;

import com.garnorio.pelrorel.util.ToastUtils;

/**
 * 任务执行失败的回调
 */
class PostFailedTask implements Runnable {

    final PostProgressCallback callback;
    final String message;

    PostFailedTask(PostProgressCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.view.dismissProgressDialog();
        ToastUtils.showLongToast(callback.view.getContext(), message);
    }
}

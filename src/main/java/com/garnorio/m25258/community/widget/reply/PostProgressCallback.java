/*
 * Turns the upload events from VideoBatchUploadTask into small Runnables and posts each one to the
 * view's handler, so the dialog is changed only from that handler's thread. Progress reads 1 at
 * the start, then scaled values up to 99 during the upload, then 99 when the upload is done. The
 * post's outcome then closes the dialog, so these tasks never set it to 100.
 */
package com.garnorio.m25258.community.widget.reply;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.m25258.community.upload.BaseUploadCallback;

/**
 * 上传图片并发表评论的回调
 */
class PostProgressCallback implements BaseUploadCallback {

    final ReplySendView view;

    PostProgressCallback(ReplySendView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        HandlerUtils.postRunnable(view.handler, new ShowProgressTask(this));
    }

    @Override
    public void onProgress(int prog, int total) {
        HandlerUtils.postRunnable(view.handler, new UpdateProgressTask(this, prog, total));
    }

    @Override
    public void onFinish() {
        HandlerUtils.postRunnable(view.handler, new FinishProgressTask(this));
    }

    @Override
    public void onPostDone(Object d) {
        HandlerUtils.postRunnable(view.handler, new PostSuccessTask(this, d));
    }

    @Override
    public void onPostFailed(String msg) {
        HandlerUtils.postRunnable(view.handler, new PostFailedTask(this, msg));
    }
}

/*
 * Adapts upload events for CommunityPostNormalActivity. Each callback wraps its event in a small
 * Runnable and passes it to activity.post, so no event changes the activity directly. The progress
 * tasks give 1 at start, 99*position/count while running and 99 at finish. Success and failure
 * close the upload dialog.
 */
package com.garnorio.community.app;

import com.garnorio.m25258.community.upload.BaseUploadCallback;

class PostNormalListener implements BaseUploadCallback {
    final CommunityPostNormalActivity activity;

    PostNormalListener(CommunityPostNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.post(new PostProgressStartTask(this));
    }

    @Override
    public void onProgress(int position, int count) {
        // position and count are copied into the task now, so the values shown are the ones at the
        // time of the event.
        activity.post(new PostProgressUpdateTask(this, position, count));
    }

    @Override
    public void onFinish() {
        activity.post(new PostProgressFullTask(this));
    }

    @Override
    public void onPostDone(Object postId) {
        // postId is not used; success only triggers the toast and finish.
        activity.post(new PostSuccessTask(this));
    }

    @Override
    public void onPostFailed(String msg) {
        activity.post(new PostFailedTask(this, msg));
    }
}

/*
 * Runs when a normal post fails: it closes the upload dialog and shows the failure message as a
 * long toast.
 */
package com.garnorio.community.app;

import com.garnorio.pelrorel.util.ToastUtils;

class PostFailedTask implements Runnable {
    final PostNormalListener listener;
    final String message;

    PostFailedTask(PostNormalListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.activity.dismissUploadDialog();
        // The message is the one given to onPostFailed, shown as is.
        ToastUtils.showLongToast(listener.activity.context, message);
    }
}

/*
 * Runs when a normal post succeeds: it shows the success toast, finishes the activity and closes
 * the upload dialog.
 */
package com.garnorio.community.app;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.community.StringRes;

class PostSuccessTask implements Runnable {
    final PostNormalListener listener;

    PostSuccessTask(PostNormalListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showLongToast(listener.activity.context, StringRes.toast_post_success);
        listener.activity.finish();
        // The dialog is dismissed after finish, so it stays up until the activity has been told to
        // close.
        listener.activity.dismissUploadDialog();
    }
}

/*
 * Handles the two halves of deleting an upload task: at the start it refreshes the row's buttons,
 * and at the end it passes the post id to the row's callback. Both steps are skipped while the
 * activity is finishing.
 */
package com.garnorio.m25258.community.widget.user;

import com.garnorio.m25258.community.upload.PauseListener;

class UploadCancelListener implements PauseListener {

    final UserUploadingLayout layout;

    UploadCancelListener(UserUploadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPauseStart() {
        if (!layout.isContextFinishing()) {
            layout.updateButtons();
        }
    }

    @Override
    public void onPauseEnd() {
        // The callback is optional, so the cancellation is reported only when one was set.
        if (!layout.isContextFinishing() && layout.uploadingCallback != null) {
            layout.uploadingCallback.onUploadingCancel(layout.uploader.getPostId());
        }
    }
}

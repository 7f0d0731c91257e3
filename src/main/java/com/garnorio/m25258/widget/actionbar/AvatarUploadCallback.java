/*
 * Receives IconUploader results for the user-center layout. Success and failure each post an
 * AvatarResultRunnable to the layout's handler, carrying this callback and the reason, which is
 * null on success. The start, progress and finish events are ignored.
 */
package com.garnorio.m25258.widget.actionbar;

import android.widget.Toast;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.community.upload.BaseUploadCallback;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.observer.LocalDataManager;

class AvatarUploadCallback implements BaseUploadCallback {
    final ActionbarUserCenterLayout layout;

    AvatarUploadCallback(ActionbarUserCenterLayout main) {
        this.layout = main;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int total, int progress) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onPostDone(Object object) {
        // Arrives on the upload thread: the header views change on the main thread.
        HandlerUtils.postRunnable(layout.handler, new AvatarResultRunnable(this, null));
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it takes the new address from the
     * uploader, stores and shows it with saveAvatar, and notifies the registered user-info
     * observers.
     */
    void showPostDone() {
        if (!layout.isContextDestroyed()) {
            // Dismiss dialog
            layout.dismissLoading();
            // Show tip
            ToastUtils.postToast(layout.handler, layout.getContext(), R.string.toast_update_user_icon_success, Toast.LENGTH_LONG);
            // Get icon
            String avatar = layout.iconUploader.notifyCallbackDone();
            // Save icon
            layout.saveAvatar(avatar);
            // Save to cache
            UserManager.getInstance().setUserIcon(avatar);
            // Notify user info has update
            LocalDataManager.getInstance().notifyUserInfoUpdate();
        }
    }

    @Override
    public void onPostFailed(String reason) {
        HandlerUtils.postRunnable(layout.handler, new AvatarResultRunnable(this, reason));
    }

    /**
     * Uses the same finishing check as showPostDone, then shows the reason passed to onPostFailed
     * as a long toast.
     */
    void showPostFailed(String reason) {
        if (!layout.isContextDestroyed()) {
            layout.dismissLoading();
            ToastUtils.postToast(layout.handler, layout.getContext(), reason, Toast.LENGTH_LONG);
        }
    }
}

/*
 * Checks the photo file that the camera should have written. An empty file counts as a failed try:
 * it retries through the activity until a shared counter passes its limit, then gives up with a
 * toast. A non-empty file opens the photo choice screen.
 */
package com.garnorio.community.app;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.community.StringRes;
import com.garnorio.m25258.community.util.IntentLauncher;

import java.io.File;

class PhotoFileChecker implements Runnable {
    final CommunityChoicePhotoActivity activity;
    final File file;

    PhotoFileChecker(CommunityChoicePhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        // 当前文件为空的情况
        if (file.length() == 0) {
            // The counter lives on the activity, so it keeps counting across every checker created
            // for the same capture.
            activity.cameraRequestState++;
            // The limit is 0x0A, which is 10. If the counter starts at 0, the eleventh empty check
            // is the first to reach 11, and that is where the retries stop.
            if (activity.cameraRequestState > 0x0A) {
                activity.dismissLoading();
                ToastUtils.showLongToast(activity.mContext, StringRes.toast_create_file_fail);
            } else {
                // Hands the same file back to the activity for another check.
                activity.postCameraPhoto(file);
            }
        } else {
            // Passes the absolute path and the code 0x0B on to IntentLauncher unchanged.
            IntentLauncher.openCameraPhotoChoice(activity, file.getAbsolutePath(), 0x0B);
        }
    }
}

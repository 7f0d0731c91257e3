/*
 * Makes one poll of the cropped avatar file. An empty file counts a retry and schedules the next
 * poll; a non-empty file starts the upload.
 */
package com.garnorio.m25258.widget.actionbar;

import android.widget.Toast;

import com.garnorio.pelrorel.util.ToastUtils;

import java.io.File;

class RetryUploadRunnable implements Runnable {
    final ActionbarUserCenterLayout layout;
    final File file;

    RetryUploadRunnable(ActionbarUserCenterLayout main, File file) {
        this.layout = main;
        this.file = file;
    }

    @Override
    public void run() {
        if (file.length() == 0) {
            layout.retryNum++;
            // The 11th empty poll, about 11 seconds after the crop result, gives up, closes the
            // loading dialog and shows a toast.
            if (layout.retryNum > 10) {
                layout.dismissLoading();
                ToastUtils.postToast(layout.handler, layout.getContext(), "图片上传失败~", Toast.LENGTH_LONG);
            } else {
                layout.retryUpload(file);
            }
        } else {
            layout.uploadAvatar(file.getAbsolutePath());
        }
    }
}

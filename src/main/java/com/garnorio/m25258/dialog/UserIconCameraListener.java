/*
 * Starts the camera to capture an avatar photo into a prepared file, then closes the dialog.
 */
package com.garnorio.m25258.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.garnorio.m25258.community.util.ImageFileUtils;

import java.io.File;

/**
 * 修改头像打开相机按钮事件绑定
 */

class UserIconCameraListener implements View.OnClickListener {
    final UserIconDialog dialog;

    UserIconCameraListener(UserIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only an Activity can start for a result here; with any other context the click does
        // nothing.
        if (dialog.context instanceof Activity) {
            Activity activity = (Activity) dialog.context;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File cameraFile = ImageFileUtils.createCameraFile(activity, "big_avatar");
            // The photo goes to this file's URI and the result returns with request code 1; if the
            // file does not exist, nothing happens.
            if (cameraFile.exists()) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                activity.startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        }
    }
}

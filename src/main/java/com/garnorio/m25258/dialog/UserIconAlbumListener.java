/*
 * Opens the system image picker for a new avatar and closes the dialog; the choice comes back to
 * the hosting activity's onActivityResult.
 */
package com.garnorio.m25258.dialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 修改头像打开相册按钮事件绑定
 * The picked image returns with request code 2; ActionbarUserCenterLayout reads its data Uri.
 */

class UserIconAlbumListener implements View.OnClickListener {
    final UserIconDialog dialog;

    UserIconAlbumListener(UserIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // startActivityForResult needs an Activity; with any other context the click does nothing.
        if (dialog.context instanceof Activity) {
            Activity activity = (Activity) dialog.context;
            // ACTION_PICK on the external images collection lets the user choose one stored image.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // setDataAndType sets both together, because setting data and type separately would
            // clear the one set first.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 2);
            // The dialog closes only when the picker was actually started.
            dialog.dismiss();
        }
    }
}

/*
 * Closes the avatar dialog without opening the camera or album.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 关闭头像对话框事件绑定
 */

class UserIconCloseListener  implements View.OnClickListener {
    final UserIconDialog dialog;

    UserIconCloseListener(UserIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

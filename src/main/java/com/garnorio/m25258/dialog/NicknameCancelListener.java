/*
 * Closes the nickname dialog on cancel; its callback is never called on this path.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 取消修改昵称
 */

class NicknameCancelListener implements View.OnClickListener {
    final NicknameDialog dialog;

    NicknameCancelListener(NicknameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

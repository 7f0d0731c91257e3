/*
 * Sends the forced update dialog's close click to cancelUpdate, which dismisses and then ends the
 * process.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 强制更新关闭按钮事件绑定
 */

class ForceUpdateCloseListener implements View.OnClickListener {
    final ForceUpdateDialog dialog;

    ForceUpdateCloseListener(ForceUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancelUpdate();
    }
}

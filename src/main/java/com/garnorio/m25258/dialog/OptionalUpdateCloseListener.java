/*
 * Sends the update-later click to cancelUpdate, which only dismisses the dialog and leaves the app
 * running.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 推荐使用更新取消按钮事件绑定
 */

class OptionalUpdateCloseListener implements View.OnClickListener {
    final OptionalUpdateDialog dialog;

    OptionalUpdateCloseListener(OptionalUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancelUpdate();
    }
}

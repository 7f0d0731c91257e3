/*
 * Closes the comment dialog when its close button is clicked, without calling the submit callback.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 取消按钮事件绑定
 */

class CommentCloseListener implements View.OnClickListener {
    final CommentDialog dialog;

    CommentCloseListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

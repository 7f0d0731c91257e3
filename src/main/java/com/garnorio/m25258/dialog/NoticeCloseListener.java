/*
 * Always closes the notice dialog first, then forwards the clicked view to the optional close
 * listener.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 点击关闭按钮事件绑定
 */

class NoticeCloseListener implements View.OnClickListener {
    final NoticeDialog dialog;

    NoticeCloseListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.closeListener != null) {
            dialog.closeListener.onClick(v);
        }
    }
}

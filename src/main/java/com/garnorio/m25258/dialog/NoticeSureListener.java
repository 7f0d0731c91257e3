/*
 * Closes the notice dialog only when dismissOnSure is set, then forwards the click to the optional
 * sure listener, which still runs after the dialog has closed.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 点击确定按钮事件绑定
 */

class NoticeSureListener implements View.OnClickListener {
    final NoticeDialog dialog;

    NoticeSureListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dismissOnSure) {
            dialog.dismiss();
        }
        if (dialog.sureListener != null) {
            dialog.sureListener.onClick(v);
        }
    }
}

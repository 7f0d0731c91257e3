/*
 * Reports index 1 and closes the dialog only when isWeChatAvailable() returns true; otherwise the
 * click is ignored and the dialog stays open.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

import com.garnorio.m25258.login.WeChatLoginManager;

/**
 * 分享到微信
 */

class ShareWeixinListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareWeixinListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (WeChatLoginManager.getInstance(dialog.context).isWeChatAvailable()) {
            if (dialog.callback != null) {
                dialog.callback.onItemClick(1);
            }
            dialog.dismiss();
        }
    }
}

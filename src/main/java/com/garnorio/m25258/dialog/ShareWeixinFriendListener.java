/*
 * Reports index 2 and closes the dialog, but only when isWeChatAvailable() returns true; otherwise
 * the click does nothing and the dialog stays open.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

import com.garnorio.m25258.login.WeChatLoginManager;

/**
 * 分享到微信好友
 */

class ShareWeixinFriendListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareWeixinFriendListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (WeChatLoginManager.getInstance(dialog.context).isWeChatAvailable()) {
            if (dialog.callback != null) {
                dialog.callback.onItemClick(2);
            }
            dialog.dismiss();
        }
    }
}

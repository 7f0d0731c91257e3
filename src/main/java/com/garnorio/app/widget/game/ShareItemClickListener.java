/*
 * Handles a choice in the share dialog by sharing the bottom layout's title, content and URL
 * through ShareHelper. Results reach the layout's shareCallback for QQ or its shareListener for
 * WeChat.
 */
package com.garnorio.app.widget.game;

import android.app.Activity;

import com.garnorio.m25258.dialog.ShareCallback;
import com.garnorio.m25258.nav.ShareHelper;
import com.garnorio.m25258.login.WeChatLoginManager;

class ShareItemClickListener implements ShareCallback {
    final GameDetailBottomLayout layout;

    ShareItemClickListener(GameDetailBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(int type) {
        switch (type) {
            case 0:
                // Requires the layout's context to be an Activity, otherwise the cast throws
                // ClassCastException.
                ShareHelper.shareToQq((Activity) layout.getContext(), layout.shareTitle, layout.shareContent, layout.shareUrl, layout.shareCallback);
                break;
            case 1:
                // Types 1 and 2 differ only in the final boolean, and both then register
                // shareListener for the WeChat result; other types do nothing.
                ShareHelper.shareToWechat(layout.getContext(), layout.shareTitle, layout.shareContent, layout.shareUrl, false);
                WeChatLoginManager.getInstance(layout.getContext()).share(layout.shareListener);
                break;
            case 2:
                ShareHelper.shareToWechat(layout.getContext(), layout.shareTitle, layout.shareContent, layout.shareUrl, true);
                WeChatLoginManager.getInstance(layout.getContext()).share(layout.shareListener);
                break;
        }
    }
}

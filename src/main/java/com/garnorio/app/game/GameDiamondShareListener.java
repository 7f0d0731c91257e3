/*
 * Turns a share dialog choice into a share call, reading the title, summary and share URL from the
 * activity's launching intent on each click. Choice 0 goes through the QQ helper with the
 * activity's share UI listener. Choices 1 and 2 go through the WeChat helper and then register the
 * activity's share response handler with the WeChat login manager.
 */
package com.garnorio.app.game;

import android.app.Activity;

import com.garnorio.m25258.dialog.ShareCallback;
import com.garnorio.m25258.nav.ShareHelper;
import com.garnorio.m25258.login.WeChatLoginManager;

class GameDiamondShareListener implements ShareCallback {

    final GameDiamondDetailActivity activity;

    GameDiamondShareListener(GameDiamondDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int which) {
        String title = activity.getIntent().getStringExtra("title");
        String summary = activity.getIntent().getStringExtra("summary");
        String url = activity.getIntent().getStringExtra("share_url");
        switch (which) {
            case 0:
                // The context is cast to Activity, so on this path it must be one or the cast
                // throws.
                ShareHelper.shareToQq((Activity) activity.context, title, summary, url, activity.shareUiListener);
                break;
            case 1:
                // The last argument is false here and true for choice 2; both choices then hand
                // the same response handler to the WeChat manager, and any other index does
                // nothing.
                ShareHelper.shareToWechat(activity.context, title, summary, url, false);
                WeChatLoginManager.getInstance(activity.context).share(activity.shareRespHandler);
                break;
            case 2:
                ShareHelper.shareToWechat(activity.context, title, summary, url, true);
                WeChatLoginManager.getInstance(activity.context).share(activity.shareRespHandler);
                break;
            default:
                break;
        }
    }
}

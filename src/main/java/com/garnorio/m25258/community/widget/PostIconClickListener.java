/*
 * Click listener that makes the home post icon show its popup on any click, regardless of which
 * view was clicked.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

/**
 * 首页发帖图标监听
 *
 */
class PostIconClickListener implements View.OnClickListener {
    final CommunityHomePostIcon postIcon;

    PostIconClickListener(CommunityHomePostIcon postIcon) {
        this.postIcon = postIcon;
    }

    @Override
    public void onClick(View v) {
        postIcon.showPopup();
    }
}

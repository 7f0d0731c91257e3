/*
 * Click listener that opens the circle layout at position 0 through the header's action listener.
 * It does so only after the login check passes; with no action listener nothing opens.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

import com.garnorio.m25258.login.UserManager;

/**
 * 标签扩展监听
 *
 */
class HeaderCircleClickListener implements View.OnClickListener {
    final CommunityHomeHeaderLayout headerLayout;

    HeaderCircleClickListener(CommunityHomeHeaderLayout headerLayout) {
        this.headerLayout = headerLayout;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().checkLoginOrPrompt()) {
            if (headerLayout.actionListener != null)
                headerLayout.actionListener.showCircleLayout(0);
        }
    }
}

/*
 * Click listener that forwards every click to hideAndCommit on the circle layout given at
 * construction. The clicked view itself is not used.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

/**
 * 关闭标签布局并提交监听
 *
 */
class CircleRefreshClickListener implements View.OnClickListener {
    final CommunityHomeCircleLayout circleLayout;

    CircleRefreshClickListener(CommunityHomeCircleLayout circleLayout) {
        this.circleLayout = circleLayout;
    }

    @Override
    public void onClick(View v) {
        circleLayout.hideAndCommit();
    }
}

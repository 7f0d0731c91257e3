/*
 * Click listener that stores the circle layout it was built with and takes no action when its view
 * is clicked.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

/**
 * 空点击监听
 *
 */
class CircleEmptyClickListener implements View.OnClickListener {
    final CommunityHomeCircleLayout circleLayout;

    CircleEmptyClickListener(CommunityHomeCircleLayout circleLayout) {
        this.circleLayout = circleLayout;
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Lets the recycler list take touches only while the fragment's hoverLayout exists and is
 * expanded; before initViews sets it, touches are refused.
 */
package com.garnorio.m25258.fragment.video;

import com.pelrorel.reclyer.TouchGate;

/**
 * 视频专栏列表的触摸判断，取决于悬浮布局的状态
 */
class HoverTouchAction implements TouchGate {

    final VideoNewsPaperFragment fragment;

    HoverTouchAction(VideoNewsPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean allowTouch() {
        return fragment.hoverLayout != null && fragment.hoverLayout.isExpanded();
    }
}

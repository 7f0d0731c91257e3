/*
 * Switches the VideoFragment pager to the page whose index matches the clicked tab; the index is
 * fixed when initTabs creates the listener.
 */
package com.garnorio.m25258.fragment;

import android.view.View;

/**
 * 视频栏目 tab 项的点击
 */
class VideoTabClickListener implements View.OnClickListener {
    /**
     * 父级
     */
    final VideoFragment fragment;
    /**
     * tab项在栏目中的索引
     */
    final int tabIndex;

    VideoTabClickListener(VideoFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        this.fragment.setCurrentItem(this.tabIndex);
    }
}

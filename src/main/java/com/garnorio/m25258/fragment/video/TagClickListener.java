/*
 * Switches VideoTypeFragment's pager to the index fixed when setupTabs created this listener; that
 * index is also the tag view's and the child fragment's position.
 */
package com.garnorio.m25258.fragment.video;

import android.view.View;

/**
 * 类别button的监听
 */
class TagClickListener implements View.OnClickListener {
    final int position;
    final VideoTypeFragment fragment;

    TagClickListener(VideoTypeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.setCurrentItem(position);
    }
}

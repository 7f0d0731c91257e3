/*
 * Click listener that switches the header's current item to the clicked circle's position. The
 * position is read from entityData.tagView at click time, not when the listener is built. Nothing
 * happens if the header has no action listener.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

import com.garnorio.community.bean.CommunityCircleBean;

/**
 * 标签切换监听
 *
 */
class HeaderItemClickListener implements View.OnClickListener {
    final CommunityHomeHeaderLayout headerLayout;
    final CommunityCircleBean entityData;

    HeaderItemClickListener(CommunityHomeHeaderLayout headerLayout, CommunityCircleBean entityData) {
        this.headerLayout = headerLayout;
        this.entityData = entityData;
    }

    @Override
    public void onClick(View v) {
        if (headerLayout.actionListener != null)
            headerLayout.actionListener.setCurrentItem(this.entityData.tagView.getPosition());
    }
}

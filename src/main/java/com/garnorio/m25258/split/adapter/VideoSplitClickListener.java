/*
 * Click handler tied to one row and the bean bound at that time. It reads the holder's listener at
 * click time, does nothing when that listener is null, and reports the holder's current position.
 */
package com.garnorio.m25258.split.adapter;

import android.view.View;

class VideoSplitClickListener implements View.OnClickListener {

    final VideoSplitViewHolder holder;

    final VideoSplitBean bean;

    VideoSplitClickListener(VideoSplitViewHolder holder, VideoSplitBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (holder.holderAction != null) {
            // 处理选择事件
            holder.holderAction.onHolderAction(holder.getPosition(), bean);
        }
    }
}

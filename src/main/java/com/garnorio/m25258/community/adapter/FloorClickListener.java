/*
 * Handles a tap on a reply row in ReplyListAdapter by reporting the reply's author, together with
 * the adapter's subject, to the adapter's UserClickListener.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

import com.garnorio.community.bean.CommunityReplyBean;

// 点击楼层事件
class FloorClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final CommunityReplyBean floor;

    FloorClickListener(ReplyListAdapter adapter, CommunityReplyBean floor) {
        this.adapter = adapter;
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        Object viewTag = v.getTag();
        // A non-null tag swallows this one click: the tag is cleared and no callback runs, so the
        // next tap goes through.
        if (viewTag != null) {
            v.setTag(null);
        } else {
            // 楼层点击事件
            if (adapter.listener != null)
                adapter.listener.onUserClick(adapter.subject, floor.userId, floor.userName);
        }
    }
}

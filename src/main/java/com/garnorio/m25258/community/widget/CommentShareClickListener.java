/*
 * Click listener that opens the floor-detail screen for a comment through IntentLauncher, using
 * the comment layout's context.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.m25258.community.util.IntentLauncher;

/**
 * 楼层详情点击监听
 *
 */
class CommentShareClickListener implements View.OnClickListener {
    final CommunityCommentLayout commentLayout;
    final CommunityCommentBean commentData;

    CommentShareClickListener(CommunityCommentLayout commentLayout, CommunityCommentBean commentData) {
        this.commentLayout = commentLayout;
        this.commentData = commentData;
    }

    @Override
    public void onClick(View v) {
        // The floor label and the author's userId are each passed twice. For example, floor 5
        // gives "5楼" in both label positions.
        IntentLauncher.openSubjectFloorDetail(commentLayout.getContext(), commentData.floor + "楼", this.commentData.commentId,
                this.commentData.user.userId, commentData.floor + "楼", this.commentData.user.userId);
    }
}

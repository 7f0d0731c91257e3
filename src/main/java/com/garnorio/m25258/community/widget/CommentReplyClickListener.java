/*
 * Click listener with the same behavior as CommentQuoteClickListener. If a reply listener is set,
 * it reports the comment id, the author's userId and the floor number followed by "楼".
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.m25258.community.reply.UserClickListener;

/**
 * 回复监听
 *
 */
class CommentReplyClickListener implements View.OnClickListener {
    final CommunityCommentLayout commentLayout;
    final UserClickListener replyListener;
    final CommunityCommentBean commentData;

    CommentReplyClickListener(CommunityCommentLayout commentLayout, UserClickListener replyListener, CommunityCommentBean commentData) {
        this.commentLayout = commentLayout;
        this.replyListener = replyListener;
        this.commentData = commentData;
    }

    @Override
    public void onClick(View v) {
        // commentData.user is dereferenced without a check, so a comment without a user fails on
        // click.
        if (replyListener != null)
            replyListener.onUserClick(this.commentData.commentId, this.commentData.user.userId, this.commentData.floor + "楼");
    }
}

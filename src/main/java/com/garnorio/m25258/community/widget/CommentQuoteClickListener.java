/*
 * Click listener that starts a reply to a comment. It passes the comment id, the author's userId
 * and a floor label to the reply listener; for example, floor 3 becomes "3楼". With a null listener
 * the click does nothing.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.m25258.community.reply.UserClickListener;

/**
 * 回复评论监听
 *
 */
class CommentQuoteClickListener implements View.OnClickListener {
    final CommunityCommentLayout commentLayout;
    final UserClickListener replyListener;
    final CommunityCommentBean commentData;

    CommentQuoteClickListener(CommunityCommentLayout commentLayout, UserClickListener replyListener, CommunityCommentBean commentData) {
        this.commentLayout = commentLayout;
        this.replyListener = replyListener;
        this.commentData = commentData;
    }

    @Override
    public void onClick(View v) {
        // commentData.user must be non-null here, or the click throws NullPointerException.
        if (replyListener != null)
            replyListener.onUserClick(this.commentData.commentId, this.commentData.user.userId, this.commentData.floor + "楼");
    }
}

/*
 * Click listener for a tagged user inside a comment reply. It starts a reply to that user by
 * passing the comment id with the tag's userId and userName to the reply listener.
 */
package com.garnorio.m25258.community.widget;

import android.view.View;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.m25258.community.reply.UserClickListener;

/**
 * TAG点击监听
 *
 */
class CommentTagClickListener implements View.OnClickListener {
    final CommunityCommentLayout commentLayout;
    final UserClickListener replyListener;
    final CommunityCommentBean commentData;
    final CommunityReplyBean detailTagData;

    CommentTagClickListener(CommunityCommentLayout commentLayout, UserClickListener replyListener, CommunityCommentBean commentData, CommunityReplyBean detailTagData) {
        this.commentLayout = commentLayout;
        this.replyListener = replyListener;
        this.commentData = commentData;
        this.detailTagData = detailTagData;
    }

    @Override
    public void onClick(View v) {
        // A non-null view tag acts as a one-shot skip flag. A click that finds it set only clears
        // it and reports nothing, so the following click goes through.
        if (v.getTag() != null) {
            v.setTag(null);
            return;
        }

        if (replyListener != null)
            replyListener.onUserClick(this.commentData.commentId, this.detailTagData.userId, this.detailTagData.userName);
    }
}

/*
 * Tapping a comment row opens that comment's floor detail through CommentListAdapter.handleReply,
 * aiming the reply at the comment's author.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

import com.garnorio.community.bean.CommunityCommentBean;

// 评论点击事件
class CommentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommunityCommentBean comment;
    final String id;

    CommentClickListener(CommentListAdapter adapter, CommunityCommentBean comment, String id) {
        this.adapter = adapter;
        this.comment = comment;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // A floor label such as "3楼" is passed both as the floor and as the target name.
        adapter.handleReply(comment.floor + "楼", comment.commentId, comment.user.userId,
                comment.floor + "楼", id, comment.deleted);
    }

}

/*
 * Bridges a user tap inside a comment's layout to CommentListAdapter.handleReply, making the
 * tapped user the reply target on that comment's floor.
 */
package com.garnorio.m25258.community.adapter;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.m25258.community.reply.UserClickListener;

// 处理被回复
class ReplyCallback implements UserClickListener {
    final CommentListAdapter adapter;
    final CommunityCommentBean comment;
    final String subject;

    ReplyCallback(CommentListAdapter adapter, CommunityCommentBean comment, String subject) {
        this.adapter = adapter;
        this.comment = comment;
        this.subject = subject;
    }

    @Override
    public void onUserClick(String subjectId, String userId, String userName) {
        // The subjectId argument is ignored; the subject stored at construction is passed instead.
        adapter.handleReply(comment.floor + "楼", comment.commentId,
                userId, userName, subject, comment.deleted);
    }
}

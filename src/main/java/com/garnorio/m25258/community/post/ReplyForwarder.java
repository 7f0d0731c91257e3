/*
 * Forwards a user click from the comment header to the owner's replyAction, if one is set, always
 * passing "-1" in place of the clicked user id.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.reply.UserClickListener;

class ReplyForwarder implements UserClickListener {
    final SubjectFloorFragment owner;

    ReplyForwarder(SubjectFloorFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onUserClick(String commentId, String userId, String userName) {
        if (this.owner.replyAction != null) {
            this.owner.replyAction.onUserClick(commentId, "-1", userName);
        }
    }
}

package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.reply.UserClickListener;

/**
 * Passes header comment clicks to replyAction with the second argument replaced by "-1"; does
 * nothing while no replyAction is set.
 */
class ReplyForwarder implements UserClickListener {
    final SubjectFloorFragment owner;

    ReplyForwarder(SubjectFloorFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onUserClick(String s, String s1, String s2) {
        if (this.owner.replyAction != null) {
            this.owner.replyAction.onUserClick(s, "-1", s2);
        }
    }
}

/*
 * Opens the target of a reply-to-me message through UserReplyToMeAdapter.jumpToTarget, passing its
 * subject title, topic id and circle.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

import com.garnorio.community.bean.CommunityReplyMessageBean;

class PraiseClickListener implements View.OnClickListener {
    final UserReplyToMeAdapter owner;

    final boolean liked;

    final CommunityReplyMessageBean bean;

    PraiseClickListener(UserReplyToMeAdapter owner, boolean liked, CommunityReplyMessageBean bean) {
        this.owner = owner;
        this.liked = liked;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The first flag is true only when the row is liked and its parent is deleted.
        owner.jumpToTarget(liked && bean.parentDeleted,
                bean.subjectTitle, bean.topicId, bean.circle);
    }
}

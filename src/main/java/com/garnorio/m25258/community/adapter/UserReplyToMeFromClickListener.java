/*
 * Handles taps on the source text of a replies-to-me row by asking the adapter to jump to the
 * topic, using the bean's values at click time.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

import com.garnorio.community.bean.CommunityReplyMessageBean;

class UserReplyToMeFromClickListener implements View.OnClickListener {
    final UserReplyToMeAdapter adapter;
    final CommunityReplyMessageBean bean;
    final boolean isSubjectComment;

    UserReplyToMeFromClickListener(UserReplyToMeAdapter adapter, boolean subjectComment, CommunityReplyMessageBean bean) {
        this.adapter = adapter;
        isSubjectComment = subjectComment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Only a topic comment whose topic is deleted is reported as deleted; other reply types
        // open the detail screen.
        adapter.jumpToTarget(isSubjectComment && bean.parentDeleted, bean.subjectTitle, bean.topicId, bean.circle);
    }

}

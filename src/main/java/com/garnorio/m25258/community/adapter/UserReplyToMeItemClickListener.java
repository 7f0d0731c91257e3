/*
 * Handles taps on the reply text of a replies-to-me row. It makes the same jumpToTarget call as
 * the source-text listener, so both texts lead to the same topic.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

import com.garnorio.community.bean.CommunityReplyMessageBean;

class UserReplyToMeItemClickListener implements View.OnClickListener {
    final UserReplyToMeAdapter adapter;
    final CommunityReplyMessageBean bean;
    final boolean isSubjectComment;

    UserReplyToMeItemClickListener(UserReplyToMeAdapter adapter, boolean subjectComment, CommunityReplyMessageBean bean) {
        this.adapter = adapter;
        isSubjectComment = subjectComment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // 跳转到原帖
        adapter.jumpToTarget(isSubjectComment && bean.parentDeleted, bean.subjectTitle, bean.topicId, bean.circle);
    }

}

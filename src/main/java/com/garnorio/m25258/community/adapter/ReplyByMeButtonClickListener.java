/*
 * Handles the check-topic button on a replies-by-me row. At click time it reads the adapter's
 * context and the row's reply bean, then either shows a toast that the topic was deleted or opens
 * the topic detail screen.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityReplyMessageBean;
import com.garnorio.m25258.community.util.IntentLauncher;
import com.garnorio.pelrorel.util.ToastUtils;

class ReplyByMeButtonClickListener implements View.OnClickListener {
    final UserReplyByMeAdapter adapter;
    final CommunityReplyMessageBean bean;

    ReplyByMeButtonClickListener(UserReplyByMeAdapter adapter,
                                 CommunityReplyMessageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        // Only topic comments are blocked when the parent is deleted; other reply types open the
        // detail screen even if parentDeleted is true. A missing circle gives a null section id.
        if ("subject_comment".equals(bean.replyType) && bean.parentDeleted) {
            // 提示话题已经删除
            ToastUtils.showLongToast(context, StringRes.toast_subject_has_been_del);
        } else {
            String sectionId = bean.circle != null ? bean.circle.circleId : null;
            IntentLauncher.openSubjectDetail(context,
                    bean.subjectTitle,
                    bean.topicId,
                    sectionId);
        }
    }

}

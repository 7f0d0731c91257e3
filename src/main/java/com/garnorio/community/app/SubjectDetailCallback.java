/*
 * Handles the reply to the topic detail request of CommunitySubjectDetailActivity. While the
 * activity is not finishing, a success copies the topic's circle id and name onto the activity,
 * fills the detail fragment and sets the title. It then sets the full-screen and section flags and
 * starts loading the replies. A failure shows the server message and reports a load error. The
 * generic onSuccess casts the result to CommunityTopicBean and forwards it to the typed overload.
 */
package com.garnorio.community.app;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.community.bean.CommunityTopicBean;

class SubjectDetailCallback extends ProtocolListener {
    final CommunitySubjectDetailActivity activity;

    SubjectDetailCallback(CommunitySubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int stateCode, String stateMsg) {
        super.onError(stateCode, stateMsg);
        // Both paths do nothing once the activity is finishing.
        if (!activity.isFinishing()) {
            ToastUtils.showLongToast(activity.context, stateMsg);
            activity.onLoadError();
        }
    }

    public void onSuccess(ApiResponse response, CommunityTopicBean dataBean) {
        super.onSuccess(response, dataBean);
        if (!activity.isFinishing()) {
            // Section id and name are stored before loadReplyList, so the reply load sees them.
            activity.sectionId = dataBean.circle.circleId;
            activity.sectionName = dataBean.circle.circleName;
            activity.detailFragment.setEntityCommunitySubjectItemBean(dataBean);
            activity.setTitle(dataBean.title);
            // Full screen is enabled only when resType equals 0x02; any other value turns it off.
            activity.fullScreenEnabled = 0x02 == dataBean.resType;
            activity.hasSectionInfo = true;
            // Runs last, after the topic is shown and hasSectionInfo is true.
            activity.loadReplyList();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object result) {
        onSuccess(response, (CommunityTopicBean) result);
    }
}

/*
 * Handles the reply to a floor detail request of CommunitySubjectFloorDetailActivity. A success
 * passes the comment and its replies to the floor fragment and starts lazy loading, then reports
 * success. An error reports a load error. Both paths do nothing once the activity is finishing.
 */
package com.garnorio.community.app;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityCommentBean;

import java.util.List;

class SubjectFloorDetailCallback extends ProtocolListener {
    final CommunitySubjectFloorDetailActivity activity;

    SubjectFloorDetailCallback(CommunitySubjectFloorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int stateCode, String stateMsg) {
        super.onError(stateCode, stateMsg);
        if (!activity.isFinishing()) {
            activity.onLoadError();
        }
    }

    public void onSuccess(ApiResponse response, CommunityCommentBean dataTmp) {
        super.onSuccess(response, dataTmp);
        if (!activity.isFinishing()) {
            // Any exception from reading replies or updating the fragment is caught and printed,
            // so onLoadSuccess below still runs.
            try {
                List subjectData = dataTmp.replies;
                // 设置数据
                activity.floorFragment.setComments(dataTmp, subjectData);
                // 延迟加载显示
                activity.floorFragment.lazyLoadData(activity.context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on every success, even when the fragment update above threw.
            activity.onLoadSuccess();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object result) {
        // A result that is not a CommunityCommentBean throws ClassCastException here, before the
        // typed handler runs.
        onSuccess(response, (CommunityCommentBean) result);
    }
}

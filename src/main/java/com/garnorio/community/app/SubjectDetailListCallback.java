/*
 * Handles the reply to a reply list request of CommunitySubjectDetailActivity. A success appends
 * the items to the detail fragment, starts its lazy loading and reports success. An error shows
 * the message and reports a load error, but only while the activity is not finishing. The generic
 * onSuccess casts the result to List.
 */
package com.garnorio.community.app;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;

import java.util.List;

class SubjectDetailListCallback extends ProtocolListener {
    final CommunitySubjectDetailActivity activity;

    SubjectDetailListCallback(CommunitySubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int stateCode, String stateMsg) {
        super.onError(stateCode, stateMsg);
        if (!activity.isFinishing()) {
            // 显示提示信息
            ToastUtils.showLongToast(activity.context, stateMsg);
            activity.onLoadError();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object result) {
        onSuccess(response, (List) result);
    }

    public void onSuccess(ApiResponse response, List dataTmp) {
        // Unlike onError, nothing here checks isFinishing; the fragment and activity are updated
        // in every case.
        super.onSuccess(response, dataTmp);
        // 设置数据
        activity.detailFragment.appendItems(dataTmp, activity.subjectId);
        // 延迟加载显示
        activity.detailFragment.lazyLoadData(activity.context);
        // Called after the items are appended and lazy loading has started.
        activity.onLoadSuccess();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}

package com.garnorio.m25258.community.parse;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.StringRes;

/**
 * 点赞主题的回调
 */
class SubjectPraiseCallback extends ProtocolListener {
    // 点赞主题的View
    final CommunitySubjectPraiseView view;

    /**
     * Listener for a topic praise request that updates its CommunitySubjectPraiseView. On success
     * it shows a toast, marks the view selected and bumps the count. On error it shows the server
     * message as a toast. Both paths do nothing past the superclass call while the network is
     * unavailable.
     */
    SubjectPraiseCallback(CommunitySubjectPraiseView view) {
        this.view = view;
    }

    /**
     * 获取服务器数据失败时调用此处
     *
     * @param errorCode 错误代码
     * @param errorMsg  错误信息
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        if (!view.isNetworkUnavailable()) {
            view.showToast(errorMsg);
            // Error code 4001 also marks the view selected, and the count is left unchanged.
            if (4001 == errorCode) {
                //显示已经点赞了
                view.setSelected(true);
            }
        }
    }

    /**
     * 获取服务器数据成功时调用此处
     *
     * @param apiResponse 服务器响应数据
     * @param e           转换得到的最终实体类
     */
    @Override
    public void onSuccess(ApiResponse apiResponse, Object e) {
        super.onSuccess(apiResponse, e);
        if (!view.isNetworkUnavailable()) {
            view.showToast(view.getResources().getString(StringRes.toast_praise_is_success));
            view.setSelected(true);
            // The count is raised locally rather than read from the response, so a shown 7 becomes
            // 8.
            view.praiseCount++;
            view.updateCountText();
        }
    }

}

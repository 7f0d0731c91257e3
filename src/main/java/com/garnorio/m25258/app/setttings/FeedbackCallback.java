/*
 * Receives the feedback request's result for FeedbackActivity. Both outcomes hide the loading
 * dialog. An error toasts the given message and keeps the screen open for another try, while
 * success toasts a thank-you message and finishes the activity.
 */
package com.garnorio.m25258.app.setttings;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;

class FeedbackCallback extends ProtocolListener<String> {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.dismissLoadingDialog();
        ToastUtils.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(ApiResponse response, String data) {
        super.onSuccess(response, data);
        activity.dismissLoadingDialog();
        ToastUtils.showToast(activity.context, "提交成功，感谢您的建议和意见~");
        activity.finish();
    }
}

/*
 * Drives the reset screen through its request: shows loading on start and toasts the error text on
 * failure. On success it toasts and finishes the screen. On finish it dismisses loading and clears
 * the activity's stored request.
 */
package com.garnorio.app.login;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

class ResetPasswordCallback extends ProtocolListener<String> {

    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the other steps, showLoading runs without the isFinishing check.
        activity.showLoading();
    }

    @Override
    public void onError(int errorCode, String ret) {
        super.onError(errorCode, ret);
        if (!activity.isFinishing()) {
            ToastUtils.showLongToast(activity.context, ret);
        }
    }

    @Override
    public void onSuccess(ApiResponse response, String data) {
        super.onSuccess(response, data);

        // The toast uses the application's string resource, and finish() returns the user to the
        // screen that opened the reset page.
        if (!activity.isFinishing()) {
            // 关闭当前页面
            ToastUtils.showLongToast(activity.context, R.string.toast_reset_pwd_success);
            activity.finish();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!activity.isFinishing()) {
            activity.dismissLoading();
        }
        // The field is cleared even when the activity is finishing, so the reference is dropped
        // after every request.
        activity.request = null;
    }
}

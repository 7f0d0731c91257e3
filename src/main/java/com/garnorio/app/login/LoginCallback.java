/*
 * Moves the login screen through each stage of the request: a loading dialog on start, the error
 * text as a toast on failure, and a success toast plus finish() on success. Loading is dismissed
 * on finish. Each step calls the base listener first and skips the UI once the activity is
 * finishing.
 */
package com.garnorio.app.login;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

class LoginCallback extends ProtocolListener<String> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!activity.isFinishing()) {
            activity.showDlgLoading(activity.getString(R.string.dlg_login));
        }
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

        if (!activity.isFinishing()) {
            // 登录成功
            ToastUtils.showLongToast(activity.context, R.string.toast_login_success);
            activity.finish();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // If onFinish runs after onSuccess, the activity is already finishing, so this guard skips
        // dismissLoading.
        if (!activity.isFinishing()) {
            activity.dismissLoading();
        }
    }
}

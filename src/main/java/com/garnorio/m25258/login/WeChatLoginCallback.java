/*
 * Handles the app server's reply to a WeChat login. After the base ProtocolListener handling, it
 * shows a success or failure toast while the activity is alive, and closes that activity on
 * success. Unlike the QQ variant, it has no caller listener to notify.
 */
package com.garnorio.m25258.login;

import android.app.Activity;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

class WeChatLoginCallback extends ProtocolListener {
    final WeChatLoginManager manager;
    final Activity activity;

    WeChatLoginCallback(WeChatLoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        // The payload must be a String; any other type throws ClassCastException here.
        handleLoginSuccess(response, (String) data);
    }

    @Override
    public void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils.showLongToast(manager.context, R.string.toast_login_fail);
    }

    public void handleLoginSuccess(ApiResponse response, String data) {
        super.onSuccess(response, data);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils.showLongToast(manager.context, R.string.toast_login_success);
        activity.finish();
    }
}

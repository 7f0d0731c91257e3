/*
 * Handles the app server's reply to a QQ login request. It first runs the base ProtocolListener
 * handling. If the launching activity is still alive, it then shows a success or failure toast and
 * calls the caller's onFinish. Only success also closes the activity.
 */
package com.garnorio.m25258.login;

import android.app.Activity;
import android.util.Log;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

class QqProtocolLoginCallback extends ProtocolListener {
    final QqLoginManager manager;
    final Activity activity;
    final ProtocolListener callback;

    QqProtocolLoginCallback(QqLoginManager manager, Activity activity, ProtocolListener callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        // The payload is cast to String, so the request must deliver a string or a
        // ClassCastException is thrown.
        handleLoginSuccess(response, (String) data);
    }

    @Override
    public void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
        // Skips all UI work when the activity is gone or finishing, which also skips the caller's
        // onFinish.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtils.showLongToast(manager.context, R.string.toast_login_fail);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void handleLoginSuccess(ApiResponse response, String data) {
        super.onSuccess(response, data);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Log.i("TAG", "protocolLoginByQQ");
        ToastUtils.showLongToast(manager.context, R.string.toast_login_success);
        if (callback != null) {
            callback.onFinish();
        }
        activity.finish();
    }
}

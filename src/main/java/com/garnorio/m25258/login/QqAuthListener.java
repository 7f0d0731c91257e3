/*
 * Turns QQ SDK results passed through Tencent.handleResultData into LoginCallback calls, reading
 * the token and openid from the JSON object the SDK returns. Errors map to onLoginFailed and
 * cancellation maps to onLoginCancel. No call is made when the callback is null.
 */
package com.garnorio.m25258.login;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqAuthListener implements IUiListener {
    final QqLoginManager manager;
    final LoginCallback callback;

    QqAuthListener(QqLoginManager manager, LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object o) {
        // Only a JSONObject carries the credentials, so any other result type is reported as a
        // failed login.
        if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            try {
                String openId = jsonObject.getString("openid");
                String token = jsonObject.getString("access_token");
                if (callback != null) callback.onLoginSuccess(token, openId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (callback != null) callback.onLoginFailed();
        }
    }

    @Override
    public void onError(UiError uiError) {
        Log.i("TAG", "onError:");
        if (callback != null) callback.onLoginFailed();
    }

    @Override
    public void onCancel() {
        Log.i("TAG", "onCancel:");
        if (callback != null) callback.onLoginCancel();
    }
}

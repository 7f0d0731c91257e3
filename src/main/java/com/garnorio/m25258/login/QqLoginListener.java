/*
 * Listens for the interactive QQ login that QqLoginManager.login starts and passes the outcome to
 * a LoginCallback.
 */
package com.garnorio.m25258.login;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {
    final QqLoginManager manager;
    final LoginCallback callback;

    QqLoginListener(QqLoginManager manager, LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object o) {
        Log.i("TAG", "onComplete:");
        Log.i("TAG", "mTencent:" + manager.tencent.getOpenId());

        if (callback != null) {
            // The result object is ignored. Token and openId come from the session held by the
            // manager's shared Tencent instance, so that instance must be the one that ran the
            // login.
            callback.onLoginSuccess(manager.tencent.getQQToken().getAccessToken(), manager.tencent.getOpenId());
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

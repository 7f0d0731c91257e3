/*
 * Reports how a third-party login ended: success with token and openId, failure, or cancel.
 */
package com.garnorio.m25258.login;

public interface LoginCallback {
    void onLoginSuccess(String token, String openId);
    void onLoginFailed();
    void onLoginCancel();
}

/*
 * Login observer registered by the user-center layout. On each successful login, automatic or not,
 * it redraws the header from the stored user info.
 */
package com.garnorio.m25258.widget.actionbar;

import com.garnorio.m25258.observer.LoginObserver;

class LoginStateObserver implements LoginObserver {

    final ActionbarUserCenterLayout layout;

    LoginStateObserver(ActionbarUserCenterLayout main) {
        this.layout = main;
    }

    @Override
    public void onLoginSuccess(boolean isAutoLogin) {
        layout.refreshUserInfo();
    }
}

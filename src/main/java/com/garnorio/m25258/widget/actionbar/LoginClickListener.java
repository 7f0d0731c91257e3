/*
 * Starts the login screen with the layout's context when the header's login entry is tapped.
 * LoginStateObserver picks up a later successful login.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.View;

import com.garnorio.m25258.nav.router.AccountRouter;

class LoginClickListener implements View.OnClickListener {

    final ActionbarUserCenterLayout layout;

    LoginClickListener(ActionbarUserCenterLayout main) {
        this.layout = main;
    }

    @Override
    public void onClick(View v) {
        AccountRouter.startLoginActivity(layout.getContext());
    }
}

/*
 * Handles taps on the user-center avatar. When the login check passes, it asks the layout to open
 * the avatar dialog; otherwise nothing opens.
 */
package com.garnorio.m25258.widget.actionbar;

import android.view.View;

import com.garnorio.m25258.login.UserManager;

class AvatarClickListener implements View.OnClickListener {

    final ActionbarUserCenterLayout layout;

    AvatarClickListener(ActionbarUserCenterLayout main) {
        this.layout = main;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().checkLoginOrPrompt()) {
            layout.showLoginDialog();
        }
    }
}

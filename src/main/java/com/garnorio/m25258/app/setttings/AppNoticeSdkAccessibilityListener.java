/*
 * Handles the sure button: it opens the accessibility settings page and flags the activity so its
 * next onResume starts checking whether the service came up.
 */
package com.garnorio.m25258.app.setttings;

import android.view.View;

import com.garnorio.m25258.nav.router.SettingsRouter;

class AppNoticeSdkAccessibilityListener implements View.OnClickListener {
    final AppNoticeSDKActivity activity;

    AppNoticeSdkAccessibilityListener(AppNoticeSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsRouter.startSettingsAccessibility(activity.context);
        activity.returnedFromSettings = true;
    }
}

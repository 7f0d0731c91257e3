/*
 * Click listener that finishes the AppNoticeAutoInstallActivity it was given, so tapping the
 * prompt's button closes that screen.
 */
package com.garnorio.m25258.app.setttings;

import android.view.View;

class AppNoticeAutoInstallClickListener implements View.OnClickListener {
    final AppNoticeAutoInstallActivity activity;

    AppNoticeAutoInstallClickListener(AppNoticeAutoInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

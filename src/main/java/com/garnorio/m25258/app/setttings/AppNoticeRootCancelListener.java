/*
 * Handles the notice dialog's close button: it turns root installation off in InstallSettings for
 * the activity's context and then finishes the prompt activity.
 */
package com.garnorio.m25258.app.setttings;

import android.view.View;

import com.garnorio.m25258.view.settings.InstallSettings;

class AppNoticeRootCancelListener implements View.OnClickListener {
    final AppNoticeRootActivity activity;

    AppNoticeRootCancelListener(AppNoticeRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InstallSettings.setRootInstallEnabled(activity.context, false);
        activity.finish();
    }
}

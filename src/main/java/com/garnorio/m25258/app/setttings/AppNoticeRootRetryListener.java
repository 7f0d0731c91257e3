/*
 * Handles the notice dialog's sure button: it opens the root dialog and starts its countdown
 * first, then dismisses the notice dialog.
 */
package com.garnorio.m25258.app.setttings;

import android.view.View;

class AppNoticeRootRetryListener implements View.OnClickListener {
    final AppNoticeRootActivity activity;

    AppNoticeRootRetryListener(AppNoticeRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRootDialog();
        activity.dismissNoticeDialog();
    }
}

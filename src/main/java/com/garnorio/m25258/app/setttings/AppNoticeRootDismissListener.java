/*
 * Finishes the root prompt activity whenever the NoticeRootDialog it is attached to is dismissed,
 * including when the countdown ends.
 */
package com.garnorio.m25258.app.setttings;

import android.content.DialogInterface;

class AppNoticeRootDismissListener implements DialogInterface.OnDismissListener {
    final AppNoticeRootActivity activity;

    AppNoticeRootDismissListener(AppNoticeRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}

/*
 * Finishes the accessibility prompt activity whenever its notice dialog is dismissed, including by
 * the polling in handleMessage.
 */
package com.garnorio.m25258.app.setttings;

import android.content.DialogInterface;

class AppNoticeSdkDismissListener implements DialogInterface.OnDismissListener {
    final AppNoticeSDKActivity activity;

    AppNoticeSdkDismissListener(AppNoticeSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}

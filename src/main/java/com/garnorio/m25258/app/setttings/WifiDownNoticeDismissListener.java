/*
 * Finishes the wifi download prompt activity whenever its notice dialog is dismissed, whatever
 * button or action closed it.
 */
package com.garnorio.m25258.app.setttings;

import android.content.DialogInterface;

class WifiDownNoticeDismissListener implements DialogInterface.OnDismissListener {
    final WifiDownNoticeActivity activity;

    WifiDownNoticeDismissListener(WifiDownNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}

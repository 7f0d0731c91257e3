/*
 * On a tap, shows ApkManageActivity's loading dialog and starts DeleteSelectedRunnable on a new
 * thread, stored in the activity's secondaryThread field, so deletion runs off the thread that
 * handled the click.
 */
package com.garnorio.m25258.app.user;

import android.view.View;

import com.garnorio.app.R;

class DeleteApkClickListener implements View.OnClickListener {

    final ApkManageActivity activity;

    DeleteApkClickListener(ApkManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDlgLoading(activity.getString(R.string.dlg_content_delete_apk_ing));
        activity.secondaryThread = new Thread(new DeleteSelectedRunnable(this));
        activity.secondaryThread.start();
    }
}

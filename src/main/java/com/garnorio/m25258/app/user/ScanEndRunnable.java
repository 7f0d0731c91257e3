/*
 * Posted after ScanSdcardTask finishes scanning: shows a toast that the sdcard scan ended, hides
 * the activity's title layout and title view, then sends message 1 to the activity.
 */
package com.garnorio.m25258.app.user;

import android.view.View;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

class ScanEndRunnable implements Runnable {

    final ScanSdcardTask task;

    ScanEndRunnable(ScanSdcardTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showLongToast(task.activity.context, R.string.toast_scanning_sdcard_end);
        task.activity.titleLayout.setVisibility(View.GONE);
        task.activity.titleView.setVisibility(View.GONE);
        task.activity.sendEmptyMessage(1);
    }
}

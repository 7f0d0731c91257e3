/*
 * Holds no state of its own: every download value is read from the activity's fields at click
 * time, so those fields decide what gets queued.
 */
package com.garnorio.m25258.app.setttings;

import android.view.View;

import com.garnorio.m25258.application.MyApplication;

/**
 * "继续下载": queues the download the notice was started for, then closes it.
 */
class WifiDownNoticeSureListener implements View.OnClickListener {
    final WifiDownNoticeActivity activity;

    WifiDownNoticeSureListener(WifiDownNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.addDownloadTask(activity.apkName, activity.pkgName, activity.url, activity.iconUrl,
                activity.savePath, activity.from, activity.size, activity.type);
        activity.dismissDialog();
    }
}

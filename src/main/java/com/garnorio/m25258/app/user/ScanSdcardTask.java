package com.garnorio.m25258.app.user;

import android.os.Environment;

/**
 * Runs on a background thread; scanning stays true while scanDirectory runs, and completion is
 * posted back.
 */
class ScanSdcardTask implements Runnable {

    final ApkManageActivity activity;

    ScanSdcardTask(ApkManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanning = true;
        String sdcardPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        activity.scanDirectory(sdcardPath);
        // Cleared before posting, so ScanEndRunnable already sees the scan as finished. Posted with
        // the rows' 100 ms delay, so it runs after the last found row is added.
        activity.scanning = false;
        activity.postDelayed(new ScanEndRunnable(this), 100);
    }
}

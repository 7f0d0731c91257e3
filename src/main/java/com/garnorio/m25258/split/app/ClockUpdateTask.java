/*
 * Shows the current time as HH:mm in the activity's time view, then reschedules itself 60000 ms
 * later, so one posted task keeps the clock updating each minute.
 */
package com.garnorio.m25258.split.app;

import java.text.SimpleDateFormat;
import java.util.Date;

class ClockUpdateTask implements Runnable {
    final VideoSplitActivity activity;

    ClockUpdateTask(VideoSplitActivity activity) {
        this.activity = activity;
    }

    public void run() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        activity.timeView.setText(formatter.format(new Date(System.currentTimeMillis())));
        activity.scheduleClock(60000L);
    }
}

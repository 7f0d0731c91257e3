/*
 * Runnable that writes the current time as hours and minutes into the info layout's
 * systemTimeView, then hands a one-minute delay (60000 ms) to setSystemTime.
 */
package com.garnorio.video.play;

import java.text.SimpleDateFormat;
import java.util.Date;

class ClockUpdater implements Runnable {
    final VideoInfoLayout videoInfoLayout;

    ClockUpdater(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void run() {
        // HH is the 24-hour field, so a quarter past two in the afternoon shows as 14:15.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        this.videoInfoLayout.systemTimeView.setText(format.format(new Date(System.currentTimeMillis())));
        this.videoInfoLayout.setSystemTime(60 * 1000L);
    }
}

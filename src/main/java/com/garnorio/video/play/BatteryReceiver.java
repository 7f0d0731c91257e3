/*
 * Broadcast receiver that writes the battery level carried by each received intent into the info
 * layout's electricView as text.
 */
package com.garnorio.video.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    final VideoInfoLayout videoInfoLayout;

    BatteryReceiver(VideoInfoLayout videoInfoLayout) {
        this.videoInfoLayout = videoInfoLayout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra("level", -1);
        // %% emits one literal percent sign, so level 85 becomes "85%" plus the suffix; a missing
        // "level" extra gives -1 and "-1%".
        String value = String.format("%s%%电量", level);
        this.videoInfoLayout.electricView.setText(value);
    }
}

/*
 * Opens a video through an ACTION_VIEW activity whose data URI is "m25258:" plus the id, e.g. id
 * "42" gives "m25258:42". Title and type go along as extras, and FLAG_ACTIVITY_NEW_TASK lets a
 * non-Activity context start it.
 */
package com.garnorio.m25258.nav;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class VideoLauncher {
    public static void openVideo(Context context, String title, String id, int type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("video_title", title);
        intent.putExtra("video_type", type);
        intent.setData(Uri.parse(String.format("m25258:%s", new Object[] {
                id
        })));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Stand-in for TalkingData's analytics entry point com.tendcloud.tenddata.TCAgent (not served by any
 * registry). It records nothing and sends nothing anywhere; each call only writes a debug log line.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * setReportUncaughtExceptions, onResume and onPause do nothing here; the TalkingData SDK uses them
 * for crash and session reporting.
 */
public final class TCAgent {
    private static final String TAG = "TCAgent";

    private TCAgent() {
    }

    public static void init(Context context, String appId, String channel) {
        Log.d(TAG, "init " + appId + " channel " + channel + " (analytics off)");
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}

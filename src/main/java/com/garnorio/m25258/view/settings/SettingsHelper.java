package com.garnorio.m25258.view.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Install settings read by MyApplication before it shows a notice screen.
 */
public class SettingsHelper {

    /**
     * Root granted: installs go through root from now on.
     */
    public static void setAutoInstall(Context context, boolean enabled) {
        RootInstallSettings.setEnabled(context, enabled);
    }

    /**
     * The root notice is done once the user has decided (root granted, "next time", or a root
     * install that failed).
     */
    public static boolean isRootNoticeDismissed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(RootInstallSettings.KEY);
    }

    /**
     * The accessibility notice is done once it has set an install way other than root
     * (InstallHelper.setInstallWayByAcc / setInstallWayByNone).
     */
    public static boolean isSdkNoticeDismissed(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String way = prefs.getString("install_way", "");
        return "auto_acc".equals(way) || "auto_none".equals(way);
    }
}

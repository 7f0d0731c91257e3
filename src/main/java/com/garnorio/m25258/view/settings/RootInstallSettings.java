package com.garnorio.m25258.view.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * "Install through root" switch in the default preferences. SettingsHelper.setAutoInstall and
 * InstallSettings.setRootInstallEnabled write the same key.
 */
public class RootInstallSettings {
    static final String KEY = "root_auto_install";

    public static boolean isEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, enabled).commit();
    }
}

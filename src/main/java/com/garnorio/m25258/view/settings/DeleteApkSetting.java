package com.garnorio.m25258.view.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether a downloaded APK is deleted once its app is installed (on unless turned off).
 */
public class DeleteApkSetting {
    static final String KEY = "delete_apk_after_install";

    public static boolean isEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, true);
    }
}

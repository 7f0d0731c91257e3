package com.garnorio.m25258.view.settings;

import android.content.Context;

/**
 * Written by the root notice's "next time" choice; same key as RootInstallSettings.
 */
public class InstallSettings {
    public static void setRootInstallEnabled(Context context, boolean enabled) {
        RootInstallSettings.setEnabled(context, enabled);
    }
}

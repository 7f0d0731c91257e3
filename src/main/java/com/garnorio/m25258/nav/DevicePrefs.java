/*
 * Keeps one chosen-device string in the private "device_25258" preferences under "device_".
 * getDevice returns a fixed placeholder text until setDevice has stored a value.
 */
package com.garnorio.m25258.nav;

import android.content.Context;

public class DevicePrefs {
    public static String getDevice(Context context) {
        return context.getSharedPreferences("device_25258",
                Context.MODE_PRIVATE).getString("device_", "尚未选择");
    }

    public static void setDevice(Context context, String device) {
        context.getSharedPreferences("device_25258", Context.MODE_PRIVATE)
                .edit().putString("device_", device).commit();
    }
}

/*
 * Handles taps on UserDevicesActivity's controller label by starting the system Bluetooth settings
 * screen through Settings.ACTION_BLUETOOTH_SETTINGS.
 */
package com.garnorio.m25258.app.user;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class BluetoothSettingsClickListener implements View.OnClickListener {

    final UserDevicesActivity activity;

    BluetoothSettingsClickListener(UserDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        activity.startActivity(intent);
    }
}

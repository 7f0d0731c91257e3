/*
 * Receives the proxy that UserDevicesActivity.onResume requests for one connected Bluetooth
 * profile, and writes the connected devices' names into the activity's controller label.
 */
package com.garnorio.m25258.app.user;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.List;

class BluetoothProfileListener implements BluetoothProfile.ServiceListener {

    final UserDevicesActivity activity;

    BluetoothProfileListener(UserDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        List<BluetoothDevice> devices = proxy.getConnectedDevices();
        // Each device overwrites the label, so the last one listed is what stays shown; an empty
        // list leaves the label as it was.
        for (BluetoothDevice device : devices) {
            String text = "当前手柄：" + device.getName();
            activity.bluetoothControlText.setText(text);
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {

    }
}

/*
 * Receives the Bluetooth profile proxy that UserFragment.onResume requests and writes the
 * connected device's name into the fragment's bluetoothDeviceName text view.
 */
package com.garnorio.m25258.fragment;

import java.util.List;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

class BluetoothDeviceNameListener implements BluetoothProfile.ServiceListener {
    /**
     * 父级
     */
    final UserFragment fragment;

    BluetoothDeviceNameListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        List<BluetoothDevice> devices = bluetoothProfile.getConnectedDevices();
        // With several connected devices each setText overwrites the last, so the final device in
        // the list is shown; with none the text keeps its old value.
        for (BluetoothDevice device : devices) {
            fragment.bluetoothDeviceName.setText(device.getName());
        }
    }

    @Override
    public void onServiceDisconnected(int i) {

    }
}

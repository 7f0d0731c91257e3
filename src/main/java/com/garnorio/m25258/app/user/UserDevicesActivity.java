/*
 * Lets the user pick a device from a server-supplied list and shows which Bluetooth controller is
 * connected. onInitData sends a VrDeviceListRequest whose DevicesLoadCallback adds one selectable
 * row per SiteBean, and initViews loads the saved device name from DevicePrefs so the matching row
 * starts highlighted. Taps go through DeviceClickListener, which updates selectedDevice and
 * selectedView; the save menu item writes selectedDevice back to DevicePrefs and closes the page.
 * onResume looks for a connected Bluetooth profile and requests its proxy, whose listener fills
 * the controller label.
 */
package com.garnorio.m25258.app.user;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.pelrorel.util.LogUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.CustomGridLayout;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.SiteBean;
import com.garnorio.m25258.request.user.VrDeviceListRequest;
import com.garnorio.m25258.nav.DevicePrefs;

/**
 * 设备管理页面
 */
public class UserDevicesActivity extends BaseActivity {
    private VrDeviceListRequest deviceLoader;

    /**
     * Package-private so BluetoothProfileListener can write the controller's name into it.
     */
    TextView bluetoothControlText;

    private TextView choiceText;

    private CustomGridLayout devicesLayout;

    /**
     * Name of the chosen device; it starts from DevicePrefs and is replaced by DeviceClickListener
     * on each row tap.
     */
    String selectedDevice;

    /**
     * Highlighted row, or null when no row matches the selection; DeviceClickListener clears its
     * selected state before moving the highlight.
     */
    View selectedView;

    @Override
    public void initActionbarMenu() {
        super.initActionbarMenu();
        // 保存选择的设备
        ActionbarMenuTextView menuTextView = (ActionbarMenuTextView) ViewUtil.inflate(context,
                R.layout.layout_actionbar_menu_text);
        menuTextView.setText(R.string.text_keeper);
        addMenuItem(menuTextView);
    }

    @Override
    protected void onInitData(Context context) {
        super.onInitData(context);
        deviceLoader = new VrDeviceListRequest(this, new DevicesLoadCallback(this));
        deviceLoader.send();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_devices;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("我的设备");

        // Read before the rows arrive, so addDeviceItem can compare each loaded name against it.
        selectedDevice = DevicePrefs.getDevice(context);
        showCurrentDevice();
    }

    @Override
    protected void findViews() {
        choiceText = (TextView) findViewById(R.id.activity_user_devices_choice);
        devicesLayout = (CustomGridLayout) findViewById(R.id.activity_user_devices_content);
        bluetoothControlText = (TextView) findViewById(R.id.bluetooth_connect_control_tv);
        bluetoothControlText.setOnClickListener(new BluetoothSettingsClickListener(this));
    }

    @Override
    protected void releaseResources() {
        this.deviceLoader = null;
    }

    final void showCurrentDevice() {
        String text = "当前设备：" + selectedDevice;
        choiceText.setText(text);
    }

    void addDeviceItem(SiteBean data) {
        TextView view = (TextView) ViewUtil.inflate(this, R.layout.activity_search_key_item);
        view.setText(data.name);
        // data.name must be non-null here; if several rows share the selected name, all are marked
        // selected and the last one added becomes selectedView.
        if (data.name.equals(selectedDevice)) {
            view.setSelected(true);
            selectedView = view;
        }
        DeviceClickListener l = new DeviceClickListener(this, data);
        view.setOnClickListener(l);
        devicesLayout.addView(view);

    }

    @Override
    public void onMenuAction(int itemId) {
        super.onMenuAction(itemId);
        // Saves the current selection for any menu item id, even if it was never changed.
        DevicePrefs.setDevice(context, selectedDevice);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                LogUtils.v("bluetooth: " + bluetoothAdapter.getName());
                int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
                int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
                int inputDevice = bluetoothAdapter.getProfileConnectionState(4);
                // got stays -1 unless a profile is connected. A2DP is checked first, then HEADSET,
                // HEALTH and the profile read into inputDevice, and the first connected one wins;
                // e.g. with headset and health both connected, got becomes HEADSET.
                int got = -1;
                if (BluetoothProfile.STATE_CONNECTED != a2dp) {
                    if (BluetoothProfile.STATE_CONNECTED == headset) {
                        got = BluetoothProfile.HEADSET;
                    } else if (BluetoothProfile.STATE_CONNECTED == health) {
                        got = BluetoothProfile.HEALTH;
                    } else if (BluetoothProfile.STATE_CONNECTED == inputDevice) {
                        got = 4;
                    }
                } else {
                    got = BluetoothProfile.A2DP;
                }
                if (got != -1) {
                    // The proxy arrives later through BluetoothProfileListener.onServiceConnected,
                    // which sets the label at that point.
                    bluetoothAdapter.getProfileProxy(this, new BluetoothProfileListener(this), got);
                } else {
                    bluetoothControlText.setText("当前手柄：尚未连接");
                }
            } else {
                bluetoothControlText.setText("当前手柄：尚未连接");
            }
        } else {
            // With no Bluetooth adapter on the device, the controller label is hidden entirely.
            bluetoothControlText.setVisibility(View.GONE);
        }
    }
}

/*
 * User center screen. initViews finds the header and the entry rows and makes this fragment the
 * click listener of each row. onClick sends each row to an account screen or the system Bluetooth
 * settings, and collection, messages and topics open only after a login check. onResume looks for
 * a connected Bluetooth device: it either requests a profile proxy, whose
 * BluetoothDeviceNameListener writes the device name into bluetoothDeviceName, or shows "未连接".
 * Activity results are forwarded to the header layout, and releaseViews detaches listeners before
 * dropping view references.
 */
package com.garnorio.m25258.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.fragment.BaseFragment;
import com.garnorio.pelrorel.util.LogUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.nav.router.AccountRouter;
import com.garnorio.m25258.widget.actionbar.ActionbarUserCenterLayout;

/**
 * 用户中心
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 用户信息
     */
    private ActionbarUserCenterLayout headerLayout;

    /**
     * 蓝牙连接按钮
     */
    private View bluetoothView;

    /**
     * Package-private so BluetoothDeviceNameListener can set the device name; assigned in
     * initViews, so onResume relies on initViews having run first.
     */
    TextView bluetoothDeviceName;

    /**
     * 我的游戏按钮
     */
    private View appView;

    /**
     * 下载管理按钮
     */
    private View downloadView;

    /**
     * 安装管理按钮
     */
    private View packageView;

    /**
     * 我的收藏按钮
     */
    private View collectionView;

    /**
     * 消息
     */
    private View msgView;

    /**
     * 我的话题
     */
    private View postView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Clears the listener and reference of five rows: bluetooth, app, download, package and
     * collection; msgView, postView, the devices row and headerLayout are left as they are.
     */
    @Override
    protected void releaseViews() {
        if (bluetoothView != null) {
            bluetoothView.setOnClickListener(null);
            bluetoothView = null;
        }

        if (appView != null) {
            appView.setOnClickListener(null);
            appView = null;
        }

        if (downloadView != null) {
            downloadView.setOnClickListener(null);
            downloadView = null;
        }

        if (packageView != null) {
            packageView.setOnClickListener(null);
            packageView = null;
        }

        if (collectionView != null) {
            collectionView.setOnClickListener(null);
            collectionView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // headerLayout is null before initViews, so a result that arrives then is not forwarded.
        if (headerLayout != null) {
            headerLayout.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initViews(View view) {
        // 用户信息
        headerLayout = (ActionbarUserCenterLayout) view.findViewById(R.id.fragment_user_header_layout);

        // 蓝牙连接
        bluetoothView = view.findViewById(R.id.fragment_user_bluetooth);
        // 我的游戏
        appView = view.findViewById(R.id.fragment_user_app);
        // 下载管理
        downloadView = view.findViewById(R.id.fragment_user_download);
        // 安装管理
        packageView = view.findViewById(R.id.fragment_user_package);
        // 我的收藏
        collectionView = view.findViewById(R.id.fragment_user_collection);
        // 消息
        msgView = view.findViewById(R.id.fragment_user_msg);
        // 我的话题
        postView = view.findViewById(R.id.fragment_user_post);

        bluetoothDeviceName = (TextView) view.findViewById(R.id.fragment_user_bluetooth_device_name);

        // Every row shares this fragment as its listener; onClick tells the rows apart by view id.
        bluetoothView.setOnClickListener(this);
        appView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        packageView.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        msgView.setOnClickListener(this);
        postView.setOnClickListener(this);
        // The devices row is looked up only here and is kept in no field.
        view.findViewById(R.id.fragment_user_devices).setOnClickListener(this);
    }

    /**
     * 刷新已连接的蓝牙设备名称
     */
    @Override
    public void onResume() {
        super.onResume();
        // getDefaultAdapter returns null on hardware without Bluetooth, which leads to the "未连接"
        // branch at the end.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 判断是否支持蓝牙设备
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                LogUtils.v("bluetooth: " + bluetoothAdapter.getName());
                // 默认先取 A2DP
                int supportProfile = BluetoothProfile.A2DP;
                // The connection state of all four profiles is read up front, even when A2DP is
                // already connected.
                int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
                int headphone = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
                // 4: 输入设备
                int mouse = bluetoothAdapter.getProfileConnectionState(4);
                // A2DP wins when it is connected; otherwise HEADSET, HEALTH and profile 4 are
                // tried in that order, and -1 means none is connected. E.g. a device connected
                // only as a headset gives supportProfile = HEADSET.
                if (BluetoothAdapter.STATE_CONNECTED != a2dp) {
                    if (BluetoothAdapter.STATE_CONNECTED == headphone) {
                        supportProfile = BluetoothProfile.HEADSET;
                    } else if (BluetoothAdapter.STATE_CONNECTED == health) {
                        supportProfile = BluetoothProfile.HEALTH;
                    } else if (BluetoothAdapter.STATE_CONNECTED == mouse) {
                        supportProfile = 4;
                    } else {
                        supportProfile = -1;
                    }
                }
                if (supportProfile != -1) {
                    // getProfileProxy answers asynchronously: the name is set later in
                    // BluetoothDeviceNameListener.onServiceConnected, and until then the text
                    // keeps its previous value.
                    bluetoothAdapter.getProfileProxy(getContext(), new BluetoothDeviceNameListener(this), supportProfile);
                } else {
                    bluetoothDeviceName.setText("未连接");
                }
            } else {
                // The adapter exists but Bluetooth is switched off.
                bluetoothDeviceName.setText("未连接");
            }
        } else {
            bluetoothDeviceName.setText("未连接");
        }
    }

    @Override
    public void onClick(View v) {
        // A view id with no matching case does nothing.
        switch (v.getId()) {
            case R.id.fragment_user_app://点击我的游戏
                //跳转
                AccountRouter.startUserAppActivity(context);
                break;
            case R.id.fragment_user_bluetooth:
                // Opens the system Bluetooth settings screen, not a screen of this app.
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
                break;
            case R.id.fragment_user_devices:
                // 我的设备
                AccountRouter.startUserDevicesActivity(context);
                break;
            case R.id.fragment_user_download:
                //下载管理
                AccountRouter.startDownloadActivity(context);
                break;
            case R.id.fragment_user_package:
                // 安装管理
                AccountRouter.startApkManageActivity(context);
                break;
            case R.id.fragment_user_collection:
                //点击我的收藏
                if (UserManager.getInstance().checkLoginOrPrompt()) {
                    AccountRouter.startCollectionActivity(context);
                }
                break;
            case R.id.fragment_user_msg:
                // 点击消息
                // 判断是否登录
                if (UserManager.getInstance().checkLoginOrPrompt()) {
                    AccountRouter.startMessageActivity(context);
                }
                break;
            case R.id.fragment_user_post:
                // 我的话题
                // 判断是否登录
                if (UserManager.getInstance().checkLoginOrPrompt()) {
                    AccountRouter.startSubjectActivity(context);
                }
                break;
        }
    }
}

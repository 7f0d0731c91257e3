/*
 * Takes a one-time snapshot of device, SIM, network, screen and app-version details into public
 * fields when the single instance is first created. getInstance keeps the application context so
 * the snapshot doesn't hold on to an Activity. collectDeviceInfo fills the fields in a fixed order
 * and passes most string values through valueOrNull, so missing data reads as the text "null"
 * instead of being empty. The static helpers for the model name and the app version work without
 * an instance.
 */
package com.garnorio.pelrorel.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfo {

	public String macAddress;
	private static DeviceInfo instance = null;
	/**
	 * Sixteen zeros is also the fallback getImei returns when no ID is available.
	 */
	public String imei = "0000000000000000";
	public String imsi = "";
	public String manufacturer = "";
	public String model = "";
	public String device = "";
	public String osVersion;
	/**
	 * These defaults remain only if collectDisplayAndBuildInfo throws before reaching them.
	 */
	public int sdkVersion = 3;
	public int densityDpi = 160;
	public String network = "";
	public String ipAddress = "";
	public String hardware = "default";
	public String display = "unknown";
	public String versionRelease = "unknown";
	public String board = "unknown";
	public String screenResolution = "";
	public String appVersionName;
	public int versionCode = 0;
	public String cpuAbi = "";
	public boolean isArmeabi;
	private Context context;

	private DeviceInfo(Context context) {
		/** 获取控制器上下文的信息 */
		this.context = context;
		// 收集设备信息
		collectDeviceInfo();
	}

	/**
	 * Not synchronized: the first call creates the instance, and later calls ignore their context
	 * argument.
	 */
	public static DeviceInfo getInstance(Context context) {
		if (instance == null) {
			if (!(context instanceof Application)) {
				context = context.getApplicationContext();
			}
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	public static String getDeviceModel() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Avoids repeating the maker: with maker "Acme", model "Acme X1" gives just the
		// capitalized model, while model "X1" gives the capitalized maker, a space and "X1".
		if (model.startsWith(manufacturer)) {
			return StringUtils.capitalize(model);
		}
		return StringUtils.capitalize(manufacturer) + " " + model;
	}

	/**
	 * Turns null or empty into the literal string "null", so callers get non-null, non-empty text.
	 */
	private String valueOrNull(String str) {
		if (TextUtils.isEmpty(str)) {
			return "null";
		}
		return str;
	}

	/**
	 * Returns 0 when the package can't be found.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			versionCode = pm
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
		}
		return versionCode;
	}

	private void collectDeviceInfo() {

		// Each value is fetched first and then normalised by valueOrNull in a separate step.
		imei = getImei();
		imei = valueOrNull(imei);
		imsi = getImsi();
		imsi = valueOrNull(imsi);
		ipAddress = getIpAddress();
		ipAddress = valueOrNull(ipAddress);
		// 获得当前网络的状况
		int statNetworkType = NetworkStateHandler.getNetworkType(this.context);
		// Any network type other than 1 is reported as "2g/3g".
		if (statNetworkType == 1) {
			network = "wifi";
		} else {
			network = "2g/3g";
		}
		versionCode = getVersionCode(context);
		appVersionName = getVersionName(context);
		appVersionName = valueOrNull(appVersionName);
		cpuAbi = Build.CPU_ABI;
		cpuAbi = valueOrNull(cpuAbi);
		// cpuAbi has already been through valueOrNull, so it isn't null here; contains matches
		// both "armeabi" and "armeabi-v7a".
		isArmeabi = cpuAbi.contains("armeabi");
		screenResolution = getScreenResolution();
		screenResolution = valueOrNull(screenResolution);
		collectDisplayAndBuildInfo();
		macAddress = getMacAddress();
		macAddress = valueOrNull(macAddress);
	}

	/**
	 * Returns an empty string when the package can't be found.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (NameNotFoundException e) {
		}
		return versionName;
	}

	private void collectDisplayAndBuildInfo() {
		// One try covers all reads, so an exception leaves the remaining fields at their defaults.
		try {
			densityDpi = this.context.getResources().getDisplayMetrics().densityDpi;
			sdkVersion = Build.VERSION.SDK_INT;
			osVersion = Build.VERSION.RELEASE;
			valueOrNull(osVersion);
			manufacturer = Build.MANUFACTURER;
			manufacturer = valueOrNull(manufacturer);
			model = Build.MODEL;
			model = valueOrNull(model);
			device = Build.DEVICE;
			device = valueOrNull(device);
			hardware = Build.HARDWARE;
			hardware = valueOrNull(hardware);
			display = Build.DISPLAY;
			display = valueOrNull(display);
			versionRelease = Build.VERSION.RELEASE;
			versionRelease = valueOrNull(versionRelease);
			board = Build.BOARD;
			board = valueOrNull(board);
			board = valueOrNull(board);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getImei() {
		String imei;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Falls back to the SIM serial and then to sixteen zeros, so the result is never empty.
		imei = telephonyManager.getDeviceId();
		if (TextUtils.isEmpty(imei)) {
			imei = telephonyManager.getSimSerialNumber();
		}
		if (TextUtils.isEmpty(imei)) {
			imei = "0000000000000000";
		}
		return imei;
	}

	private String getImsi() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A null or empty subscriber ID becomes "", which valueOrNull later turns into "null".
		String imsi = telephonyManager.getSubscriberId();
		if (TextUtils.isEmpty(imsi)) {
			imsi = "";
		}
		return imsi;
	}

	/**
	 * 获得设备的ip地址
	 * 
	 * @return 返回得到的设备ip地址
	 */
	private String getIpAddress() {
		return IpAddressUtils.getIpAddress();
	}

	/**
	 * 获得手机的分辨率
	 * 
	 * @return 返回得到的手机的分辨率信息
	 */
	private String getScreenResolution() {
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metric);
		// Height comes first; a portrait screen 1080 pixels wide and 1920 high gives "1920x1080".
		return metric.heightPixels + "x" + metric.widthPixels;
	}
	
	
	private String getMacAddress(){
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// With no connection info this returns null, which valueOrNull turns into "null".
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// 得到mac地址
		return wifiInfo != null ? wifiInfo.getMacAddress() : null;
	}
}

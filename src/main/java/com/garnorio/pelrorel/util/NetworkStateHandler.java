/*
 * Reads connectivity from ConnectivityManager and passes changes on through a SharedPreferences
 * value. registerListener adds the listener to the preferences and, once per process, registers a
 * receiver on the application context. Each later connectivity broadcast stores getNetworkType
 * through setNetworkState, which notifies the listeners. The receiver stays registered after the
 * listeners leave.
 */
package com.garnorio.pelrorel.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state. The last known network type is kept in a SharedPreferences file, so listeners
 * registered here hear every change of it: a connectivity receiver, registered with the first
 * listener, writes the new type whenever the connection changes.
 */
public class NetworkStateHandler {

	private static final String PREFS_NAME = "network_state";
	private static final String KEY_NETWORK_TYPE = "network_type";

	/**
	 * Set once under the class lock and never cleared, so the receiver is registered at most once
	 * per process.
	 */
	private static BroadcastReceiver receiver;

	/**
	 * The ConnectivityManager type of the connected network (1 is wifi, 0 mobile), or -1 when
	 * there is none.
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	public static void setNetworkState(Context context, int type) {
		// apply updates the in-memory value at once and writes the file in the background.
		getPreferences(context).edit().putInt(KEY_NETWORK_TYPE, type).apply();
	}

	public static void registerListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
		if (listener == null) {
			return;
		}
		// The preferences keep listeners only weakly, so the caller must hold a strong reference
		// for as long as it wants callbacks.
		getPreferences(context).registerOnSharedPreferenceChangeListener(listener);
		registerReceiver(context);
	}

	public static void unregisterListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
		if (listener == null) {
			return;
		}
		getPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static synchronized void registerReceiver(Context context) {
		if (receiver != null) {
			return;
		}
		// The application context outlives the screen that registered first, so the receiver does
		// not hold on to that screen.
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		receiver = new ConnectivityReceiver();
		appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private static final class ConnectivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The sticky copy delivered on registration is the state callers already read.
			if (isInitialStickyBroadcast()) {
				return;
			}
			// Stores the fresh type, for example 1 on wifi or -1 after a disconnect, and every
			// registered listener hears the change.
			setNetworkState(context, getNetworkType(context));
		}
	}
}

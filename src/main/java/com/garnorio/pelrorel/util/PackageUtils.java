/*
 * Launches installed apps by package name and passes APK installs on to CommonUtils.
 */
package com.garnorio.pelrorel.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.garnorio.m25258.community.util.CommonUtils;

public class PackageUtils {

	/**
	 * Starts the launcher activity of packageName; false when it is not installed or has none.
	 */
	public static boolean startApp(Context context, String packageName) {
		if (context == null || packageName == null) {
			return false;
		}
		// getLaunchIntentForPackage returns null for a package that is missing or has no launcher
		// activity, and that becomes false.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		// NEW_TASK lets a non-Activity context start the app. An ActivityNotFoundException still
		// maps to false.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Hands the APK at path to the system installer.
	 */
	public static void installApk(Context context, String path) {
		CommonUtils.installApk(context, path);
	}
}

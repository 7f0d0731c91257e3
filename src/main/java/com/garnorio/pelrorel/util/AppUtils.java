/*
 * Launches or uninstalls other apps through system intents. Launching goes through
 * PackageUtils.startApp and drops its result.
 */
package com.garnorio.pelrorel.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtils {

	public static void launchApp(Context context, String packageName) {
		PackageUtils.startApp(context, packageName);
	}

	/**
	 * Asks the system to uninstall packageName; the user confirms.
	 */
	public static void uninstallApp(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		// NEW_TASK lets a non-Activity context start the uninstall screen. When no app handles the
		// intent, the request is only logged.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtils.error("AppUtils", "no uninstaller for " + packageName);
		}
	}
}

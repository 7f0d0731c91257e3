/*
 * Opens a URL in an external app through ACTION_VIEW.
 */
package com.garnorio.pelrorel.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class IntentUtils {

	/**
	 * Opens url outside the app, in whatever handles it (usually the browser). Nothing happens
	 * for an empty url or when no app can open it.
	 */
	public static void openUrl(Context context, String url) {
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK is needed when context is not an Activity. Uri.parse does not validate, so a
		// url that no app accepts ends in the catch and is only logged.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtils.error("IntentUtils", "no app opens " + url);
		}
	}
}

/*
 * Negates NetworkStateHandler.isNetworkAvailable, so a null context also counts as unavailable.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;

public class NetworkUtils {

	public static boolean isNetworkUnavailable(Context context) {
		return !NetworkStateHandler.isNetworkAvailable(context);
	}
}

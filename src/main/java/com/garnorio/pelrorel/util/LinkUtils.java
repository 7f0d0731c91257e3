/*
 * Forwards link opening to IntentUtils.openUrl, which applies its null and empty checks.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;

public class LinkUtils {

	public static void openLink(Context context, String url) {
		IntentUtils.openUrl(context, url);
	}
}

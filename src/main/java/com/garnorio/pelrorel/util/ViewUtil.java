/*
 * A stateless static facade that passes each call to ViewUtils, NetworkStateHandler or
 * NetworkUtils, or to LayoutInflater for inflation.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Short names for view helpers; the checks themselves live in ViewUtils and NetworkStateHandler.
 * inflate, inflateView and inflateLayout are the same; so are isFinishing, isActivityFinishing
 * and isContextInvalid.
 */
public class ViewUtil {

	/**
	 * Inflates without a parent, so the root's own layout params are dropped.
	 */
	public static View inflate(Context context, int layoutId) {
		// Nothing is attached here; the caller must add the returned view to a parent itself.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	public static View inflateView(Context context, int layoutId) {
		return inflate(context, layoutId);
	}

	public static View inflateLayout(Context context, int layoutId) {
		return inflate(context, layoutId);
	}

	public static boolean isFinishing(Context context) {
		return ViewUtils.isActivityFinishing(context);
	}

	public static boolean isActivityFinishing(Context context) {
		return ViewUtils.isActivityFinishing(context);
	}

	public static boolean isContextInvalid(Context context) {
		return ViewUtils.isActivityFinishing(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		// Answered by NetworkStateHandler, while isNetworkUnavailable below asks NetworkUtils
		// instead.
		return NetworkStateHandler.isNetworkAvailable(context);
	}

	public static boolean isNetworkUnavailable(Context context) {
		return NetworkUtils.isNetworkUnavailable(context);
	}

	public static void releaseClick(View view) {
		ViewUtils.clearOnClickListener(view);
	}
}

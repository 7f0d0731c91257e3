package com.garnorio.pelrorel.util;

// Logging hooks; all of them are no-ops.
public class LogUtils {

	/**
	 * Public and mutable; nothing in this class reads it.
	 */
	public static String TAG = "VolleyLog";

	public static void v(String message) {
	}

	public static void debug(String tag, String message) {
	}

	public static void error(String tag, String message) {
	}

	public static void i(Object obj) {
	}
}

/*
 * Formats millisecond timestamps for display and delegates the relative form to CommonUtils.
 */
package com.garnorio.pelrorel.util;

import com.garnorio.m25258.community.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times are in milliseconds.
 */
public class TimeUtils {

	/**
	 * "刚刚", "N分钟前", "N小时前", then yyyy-MM-dd.
	 */
	public static String formatRelativeTime(long time) {
		return CommonUtils.formatRelativeTime(time);
	}

	/**
	 * yyyy-MM-dd HH:mm.
	 */
	public static String formatTime(long time) {
		return formatDate(time, true);
	}

	/**
	 * yyyy-MM-dd, followed by HH:mm when withTime.
	 */
	public static String formatDate(long time, boolean withTime) {
		String pattern = withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
		// A fresh SimpleDateFormat on every call avoids sharing that non-thread-safe class. It
		// uses the default locale and time zone.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}
}

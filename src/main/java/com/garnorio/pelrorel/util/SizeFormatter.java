/*
 * Turns byte sizes and counts into short display strings.
 */
package com.garnorio.pelrorel.util;

public class SizeFormatter {

	public static String formatFileSize(long size) {
		// 500 gives "500B", 1536 gives "1.5KB" and 3145728 gives "3.0MB".
		if (size >= 0 && size < 1024) {
			return String.format("%.0fB", Float.valueOf(String.valueOf(size)));
		} else if (size >= 1024 && size < 1048576) {
			return String.format("%.1fKB", 1.0f * size / 1024);
		} else {
			return String.format("%.1fMB", 1.0f * size / 1024 / 1024);
		}
	}

	public static String formatCount(long count) {
		// 9999 stays "9999", 12345 gives "1.2万" and 12345678 gives "1.2千万".
		if (count >= 0 && count < 10000) {
			return String.valueOf(count);
		} else if (count < 10000000) {
			return String.format("%.1f万", 1.0f * count / 10000);
		} else {
			return String.format("%.1f千万", 1.0f * count / 10000000);
		}
	}

}

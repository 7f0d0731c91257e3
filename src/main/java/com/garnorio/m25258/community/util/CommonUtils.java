/*
 * Static helpers that format counts, byte sizes, durations and timestamps for display, plus small
 * file and APK-install operations. The methods share no state except the static serviceNumber,
 * which setServiceNumber overwrites.
 */
package com.garnorio.m25258.community.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用的工具方法类
 * 
 */
@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class CommonUtils {

	public static String serviceNumber = null;
	
	/**
	 * Hex digit characters
	 */
	public static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	
	/**
	 * 格式化数字,如果大于某个数字,则显示+, 如9999+
	 * 
	 * @param number
	 * @param max
	 * @return
	 */
	public static String formatCount(int number, int max) {
		String result = "";
		// For example, number 10000 with max 9999 gives "9999+", while a number equal to max is
		// shown as is.
		if (number > max) {
			result = max + "+";
		} else {
			result = number + "";
		}
		return result;
	}

	public static String formatFileSize(long size) {
		float megabyte = 1024f * 1024f;
		float kilobyte = 1024f;
		String fileSize = "";
		// Sizes under 1024 bytes get no decimals, 1536 becomes "1.5KB", and 1048576 and up are
		// shown in MB. A negative size matches neither range and falls through to the MB branch.
		if (size >= 0 && size < 1024) {
			fileSize = String.format("%.0fB", Float.valueOf(String.valueOf(size)));
		} else if (size >= 1024 && size < megabyte) {
			fileSize = String.format("%.1fKB", size * 1.0f / kilobyte);
		} else {
			fileSize = String.format("%.1fMB", size * 1.0f / kilobyte / kilobyte);
		}
		return fileSize;
	}

	public static String getCanonicalPath(String fullName) {
		// Null or empty input, and a path whose resolution throws, are returned unchanged.
		if (!TextUtils.isEmpty(fullName)) {
			File file = new File(fullName);
			try {
				fullName = file.getCanonicalPath();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.i("TAG", String.valueOf(fullName));
		return fullName;
	}

	/**
	 * 打开安装包--安装应用程序
	 * 
	 * @param context
	 *            上下文环境
	 * @param fullName
	 *            文件路径 ---apk的存放路径
	 */
	public static void installApk(Context context, String fullName) {
		Intent intent = new Intent("android.intent.action.VIEW");
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(fullName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 字节转兆
	 * 
	 * @param size
	 */
	public static String formatMegabytes(long size) {
		// Integer division truncates, so 1572864 bytes gives "1M" and anything under 1 MB gives
		// "0M".
		return String.valueOf(size / 1024 / 1024) + "M";
	}

	/**
	 * 根据秒数给出小时分钟秒
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDuration(long time) {
		// The input is in seconds, so 3725 gives "01:02:05". Hours do not wrap at 24, so 90000
		// gives "25:00:00".
		return String.format("%02d:%02d:%02d", time / 3600L, (time / 60L) % 60,
				time % 60L);
	}

	/**
	 * 格式化时间显示为相对时间
	 * 
	 * @param time
	 *            创建时间的时间戳
	 * @return
	 */
	public static String formatRelativeTime(long time) {
		long currentTime = System.currentTimeMillis();
		String result = "";
		// time is in milliseconds. A difference under one minute, including a time in the future,
		// gets the fixed first label.
		if ((currentTime - time) < (60 * 1000)) {
			result = "\u521a\u521a";
		} else if ((currentTime - time) < (60 * 60 * 1000)) {
			result = String.format("%d\u5206\u949f\u524d", (currentTime - time) / (60 * 1000));
		} else if ((currentTime - time) < (24 * 60 * 60 * 1000)) {
			result = String.format("%d\u5c0f\u65f6\u524d", (currentTime - time)
					/ (60 * 60 * 1000));
		} else {
			// A time a day or more ago shows the calendar date in the device's default time zone.
			result = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
		}
		return result;
	}

	/**
	 * 删除文件
	 * 
	 * @param fullName
	 */
	public static void deleteFile(String fullName) {
		File file = new File(fullName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 根据长度得出返回结果
	 * 
	 * @param size
	 * @return
	 */
	public static String formatBytesWithUnit(long size) {
		// Appends "B" to the result of formatMegabytes, so 1572864 gives "1MB".
		return formatMegabytes(size) + "B";
	}
	
	public static void setServiceNumber(String number){
		serviceNumber = number;
	}
	
	public static void writeToSDcard(String content) {
	    File sdcard = Environment.getExternalStorageDirectory();
	    FileOutputStream out;
		try {
			// Each call writes a new file, named by the current millisecond timestamp, in the
			// external storage root. Any exception is discarded.
			File f = new File(sdcard, System.currentTimeMillis() + "");
			out = new FileOutputStream(f);
			out.write(content.getBytes());
		    out.close();
		} catch (Exception e) {

		}
	}
}

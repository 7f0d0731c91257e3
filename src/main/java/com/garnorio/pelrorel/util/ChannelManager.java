/*
 * Works out the app's distribution channel once per process. A value saved in the "channel"
 * preferences wins; otherwise the channel is taken from the name of a marker entry inside the
 * installed APK. The result is written back, so later launches skip the zip scan. getInstance
 * caches one instance, and getChannel returns the resolved string, which is empty when neither
 * source has one.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManager {
	private static ChannelManager instance;
	private String channel = "";

	public ChannelManager(Context context) {
		channel = readSavedChannel(context);
		if (TextUtils.isEmpty(channel)) {
			channel = readChannelFromApk(context);
		}
		// The result is saved even when it is empty; readSavedChannel treats empty as missing, so
		// an empty channel is scanned for again whenever a new instance is built.
		saveChannel(context, channel);
	}

	public static synchronized ChannelManager getInstance(Context context) {
		if (null == instance) {
			instance = new ChannelManager(context);
		}
		return instance;
	}

	private void saveChannel(Context context, String channel) {
		SharedPreferences pref = context.getSharedPreferences("channel", 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("channel", channel);
		// commit writes synchronously, so the value is on disk before the constructor returns.
		editor.commit();
	}

	/**
	 * Opens the installed APK at sourceDir as a zip archive. The channel is encoded only in an
	 * entry's name, so entry contents are never read.
	 */
	private static String readChannelFromApk(Context context) {
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		String channel = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// Both prefixes are 17 characters long, so one substring offset fits either;
				// "META-INF/channel_abc" yields "abc". Only the first matching entry is used.
				if ((entryName.startsWith("META-INF/channel_")) || (entryName.startsWith("META-INF/channel~"))) {
					channel = entryName.substring("META-INF/channel~".length());
					break;
				}
			}
		} catch (IOException e) {
			// A failed open or read leaves channel empty instead of throwing.
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return channel;
	}

	private String readSavedChannel(Context context) {
		SharedPreferences pref = context.getSharedPreferences("channel", 0);
		return pref.getString("channel", "");
	}

	public synchronized String getChannel() {
		return this.channel;
	}
}

/*
 * Reports free space on external storage when it is mounted, otherwise on the app's internal files
 * directory.
 */
package com.garnorio.pelrorel.util;

import android.content.Context;
import android.os.Environment;

import com.garnorio.m25258.community.util.ImageFileUtils;

import java.io.File;

public class StorageUtils {

	public static boolean isExternalStorageMounted() {
		return ImageFileUtils.isSdCardMounted();
	}

	/**
	 * Free bytes on external storage when it is mounted, otherwise on the app's internal storage.
	 */
	public static long getAvailableSize(Context context) {
		File dir = isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
		// getUsableSpace gives 0 for a path that names no partition, so both the null case and
		// that case return 0.
		return dir == null ? 0L : dir.getUsableSpace();
	}
}

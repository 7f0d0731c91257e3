/*
 * Creates image files under the app's external files directory and tells the user of a failure
 * with a toast. createCameraFile fixes the folder to the pictures type with a camera subfolder.
 */
package com.garnorio.m25258.community.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garnorio.community.StringRes;
import com.garnorio.pelrorel.util.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图片文件的工具方法类
 * 
 */
public class ImageFileUtils {

	/**
	 * 创建一个相机类的文件
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static File createCameraFile(Context context, String fileName) {
		return createImageFile(context, Environment.DIRECTORY_PICTURES,
				"camera", fileName);
	}

	/**
	 * 创建一个文件,如果失败了返回null
	 * 
	 * @param context
	 * @param folderType
	 * @param folder
	 * @param name
	 * @return
	 */
	public static File createImageFile(Context context, String folderType,
			String folder, String name) {
		// Returns null, after the toast, when external storage is not mounted or the file cannot
		// be created. An existing file with the same name is reused, not replaced.
		File result = null;
		if (isSdCardMounted()) {
			// SD卡可用
			File mainFolder = context.getExternalFilesDir(folderType);
			if (!mainFolder.exists()) {
				mainFolder.mkdirs();
			}
			if (!TextUtils.isEmpty(folder)) {
				// 需要添加子文件夹
				mainFolder = new File(mainFolder, folder);
				if (!mainFolder.exists()) {
					mainFolder.mkdirs();
				}
			}
			// The .jpg extension is always appended, so name should be given without one.
			result = new File(mainFolder, name + ".jpg");
			try {
				if (!result.exists()) {
					result.createNewFile();
				}
			} catch (IOException e) {
				e.printStackTrace();
				result = null;
			}
		}
		if (result == null) {
			// 没有文件产生
			ToastUtils.showLongToast(context,
					StringRes.toast_sdcard_file_unuse);
		}
		return result;
	}

	/**
	 * 判断手机上的SD卡是否可用
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 删除头像
	 */
	public static void deleteAvatar(final Context context) {
		// The deletion runs on a new background thread and is skipped entirely when storage is not
		// mounted.
		if (isSdCardMounted()) {
			// 存在
			new Thread(new DeleteAvatarRunnable(context)).start();
		}
	}
}

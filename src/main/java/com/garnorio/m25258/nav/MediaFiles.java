/*
 * Gives .jpg files in the app's external files directory for a type folder, with an optional
 * module subfolder. It creates any missing folders and an empty file, and returns null after
 * showing a toast when storage is not mounted or the file cannot be created. getCameraFile targets
 * Pictures/camera. deleteAvatar removes two avatar images on a background thread.
 */
package com.garnorio.m25258.nav;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.constant.ResourceIds;

import java.io.File;
import java.io.IOException;

public class MediaFiles {

    /**
     * 获取图像file
     */
    public static File getFile(Context context, String type, String module,
                               String fileName) {
        File localFile = null;
        if (isSdCardMounted()) {
            localFile = context.getExternalFilesDir(type);
            if (!localFile.exists()) {
                localFile.mkdirs();
            }
            // With an empty or null module the file goes directly into the type folder.
            if (!TextUtils.isEmpty(module)) {
                localFile = new File(localFile, module);
                if (!localFile.exists()) {
                    localFile.mkdirs();
                }
            }
            // ".jpg" is always added, so callers pass the name without an extension.
            localFile = new File(localFile, fileName + ".jpg");
            try {
                if (!localFile.exists()) {
                    localFile.createNewFile();
                }
                return localFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This point is reached both when storage is not mounted and after an IOException while
        // creating the file.
        ToastUtils.showLongToast(context, ResourceIds.toast_sdcard_file_unuse);
        return null;
    }


    public static File getCameraFile(Context context, String fileName) {
        return getFile(context, Environment.DIRECTORY_PICTURES, "camera",
                fileName);
    }

    /**
     * 是否有外存卡或者自带存储
     */
    @SuppressLint("NewApi")
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void deleteAvatar(final Context context) {
        if (isSdCardMounted()) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // getFile creates a missing file before returning it, so the delete runs on an
                    // existing file unless getFile returned null.
                    File file = getFile(context, Environment.DIRECTORY_PICTURES, "avatar", "user_cir");
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    file = getFile(context, Environment.DIRECTORY_PICTURES, "avatar", "user_nor");
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            }).start();
        }
    }

}

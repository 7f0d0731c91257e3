/*
 * When run, lists the camera folder under the app's external pictures directory and deletes every
 * regular file whose name starts with avatar or big_avatar; subfolders are left alone.
 */
package com.garnorio.m25258.community.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 删除头像拍照/裁剪留下的文件：外部图片目录下camera文件夹里的
 * avatar.jpg、big_avatar.jpg 和 big_avatar_<毫秒>.jpg（见 createCameraFile 的调用者）。
 */
class DeleteAvatarRunnable implements Runnable {
    private final Context context;

    DeleteAvatarRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Without external storage this is null, and there is nothing to delete.
        if (picturesDir == null) {
            return;
        }
        File[] files = new File(picturesDir, "camera").listFiles();
        // listFiles gives null when the folder is missing or can't be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // The prefix test also matches other names, for example avatar_old.png.
            if (file.isFile() && (name.startsWith("avatar") || name.startsWith("big_avatar"))) {
                // A failed delete is ignored and the loop goes on.
                file.delete();
            }
        }
    }
}

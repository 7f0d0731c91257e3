/*
 * Picks a folder for dirName: a folder of that name under the external storage root when storage
 * is mounted, WRITE_EXTERNAL_STORAGE is granted, and the folder exists or can be created.
 * Otherwise it falls back to the app's internal cache folder.
 */
package com.garnorio.m25258.nav;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public final class StorageDirs {
    private static final String TAG = StorageDirs.class.getSimpleName();

    private static boolean hasStoragePermission(Context context) {
        return context
                .checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static File getDirectory(Context context, String dirName) {
        boolean ready = "mounted".equals(Environment.getExternalStorageState())
                && hasStoragePermission(context);
        File extDir = null;
        if (ready)
            extDir = new File(Environment.getExternalStorageDirectory(), dirName);
        // For example, when storage is mounted and permission is granted but mkdirs fails, extDir
        // is not null but cannot be created, so getCacheDir() is returned.
        return (extDir == null || (!extDir.exists() && !extDir.mkdirs())) ? context
                .getCacheDir() : extDir;
    }
}

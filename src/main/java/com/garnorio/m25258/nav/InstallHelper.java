/*
 * Installs a downloaded APK, and records the preferred install way under "install_way" in the
 * default shared preferences. installApk looks up the file path in DownloadManager by title. It
 * then follows RootInstallSettings to either start a RootInstallTask on a new thread or open the
 * system installer with an ACTION_VIEW intent. The install_way value written by the three setters
 * is read back only by isAutoRootInstall, not by installApk.
 */
package com.garnorio.m25258.nav;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.view.settings.RootInstallSettings;

import java.io.File;

public class InstallHelper {
    /**
     * Installs the APK downloaded under title for packageName. With root install enabled it runs through a
     * root shell on a new thread, otherwise through the system installer.
     */
    @SuppressLint("NewApi")
    public static void installApk(Context context, Handler handler, String packageName, String title) {
        String apkPath = DownloadManager.getInstance(context).getFilePath(context, title, "apk");
        File apkFile = new File(apkPath);
        // The result of setExecutable is ignored, so installation goes on even if the flag could
        // not be set.
        apkFile.setExecutable(true);
        if (RootInstallSettings.isEnabled(context)) {
            Log.v("TAG", "install auto root go");
            // If the root install fails, RootInstallTask opens the system installer itself and
            // turns root install off, so later calls take the else branch.
            new Thread(new RootInstallTask(packageName, apkPath, context))
                    .start();
        } else {
            Log.v("TAG", "auto without root or normal install");
            // not need to root
            installNormally(context, apkPath);
        }
    }

    public static boolean isAutoRootInstall(Context context) {
        // Gives true only for the exact value "auto_root". A missing key reads as "" and gives
        // false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("install_way", "").equals("auto_root") ? true : false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may be an Application or Service rather
     * than an Activity. The data is a file URI of the APK with the Android package MIME type.
     */
    static void installNormally(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each setter overwrites the same "install_way" key, so only the last choice is kept.
     */
    public static void setInstallWayByAcc(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("install_way", "auto_acc").commit();
    }

    public static void setInstallWayByNone(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("install_way", "auto_none").commit();
    }

    public static void setInstallWayByRoot(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("install_way", "auto_root").commit();
    }

}

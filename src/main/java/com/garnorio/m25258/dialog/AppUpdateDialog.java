/*
 * Base for update prompts: create chooses a forced or optional subclass, and their update buttons
 * call checkCachedApk. That method installs an already downloaded APK through handleDownloadedApk
 * when the stored record and the file both match the update. Otherwise it falls back to
 * startUpdate, which queues a new download. Each step reads appInfo, which dismiss clears.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameUpdateInfo;
import com.garnorio.pelrorel.dialog.BaseDialog;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.community.util.CommonUtils;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadManager;

import java.io.File;

/**
 * 应用更新对话框的基类
 */

public abstract class AppUpdateDialog extends BaseDialog{

    protected GameUpdateInfo appInfo;

    AppUpdateDialog(Context context, GameUpdateInfo appInfo) {
        super(context);
        this.appInfo = appInfo;
    }
    public static AppUpdateDialog create(Context context, GameUpdateInfo gameUpdateInfo) {
        // A null info gives a null dialog, so callers must check before showing it.
        if(gameUpdateInfo == null) {
            return null;
        }
        if(gameUpdateInfo.mustUpdateFlag == 1) {
            // 1代表必须要更新
            return new ForceUpdateDialog(context, gameUpdateInfo);
        } else {
            // Any flag value other than 1, including 0, yields the optional dialog.
            return new OptionalUpdateDialog(context, gameUpdateInfo);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        appInfo = null;
    }

    /**
     * 检查缓存中是否有对应的apk，如果有则提示安装，如果没有则下载
     */
    void checkCachedApk() {
        DownloadInfo downloadInfo = DownloadManager.getInstance(
                context).queryDownloadInfo(appInfo.downloadUrl);
        // handleDownloadedApk runs only when a record exists with state 3 and currentBytes equal
        // to totalSize; a record at 10 of 20 bytes goes straight to startUpdate.
        if(downloadInfo == null
                || downloadInfo.state != 3
                || downloadInfo.currentBytes != appInfo.totalSize
                || !handleDownloadedApk(downloadInfo)) {
            startUpdate();
        }
    }

    /**
     * 处理下载完的apk
     */
    boolean handleDownloadedApk(DownloadInfo downloadInfo) {
        boolean result = false;
        File file = new File(downloadInfo.destinationPath);
        if (file.exists()) {
            try {
                PackageInfo packageInfo = getContext().getPackageManager()
                        .getPackageArchiveInfo(downloadInfo.destinationPath, PackageManager.GET_ACTIVITIES);
                // Unparseable files, other packages and lower versionCodes fail, while an equal
                // versionCode passes; an archive at 41 against a required 42 makes checkCachedApk
                // download again.
                if (packageInfo == null
                        || !getContext().getPackageName().equals(packageInfo.packageName)
                        || packageInfo.versionCode < appInfo.versionCode) {
                    return result;
                }
            } catch (Exception e) {
                return result;
            }
            CommonUtils.installApk(context, downloadInfo.destinationPath);
            result = true;
        } else {
            // The stale record is removed, and the false result leads checkCachedApk to start a
            // fresh download.
            DownloadManager.getInstance(context).deleteDownloadInfo(downloadInfo.downloadUrl);
            ToastUtils.showLongToast(context, R.string.dlg_file_not_exist_1);
        }
        return result;
    }

    /**
     * 开始更新
     */
    protected void startUpdate() {
        String appName = context.getString(R.string.app_name);
        // The target path comes from the app name with an apk suffix.
        MyApplication.addDownloadTask(
                appName, appInfo.packageName,
                appInfo.downloadUrl, appInfo.iconUrl,
                DownloadManager.getInstance(context).getFilePath(context, appName, "apk"),
                "update", appInfo.totalSize,
                "apk");
    }

    /**
     * 稍后更新
     */
    void cancelUpdate() {
        dismiss();
    }
}

/*
 * Keeps the app's installed-package records in step with system install and uninstall broadcasts.
 * On removal it drops the package from InstalledAppManager and tells ApkUpdateManager the package
 * was uninstalled. On addition it reads the new package's PackageInfo and, if the delete setting
 * is on, deletes the matching downloaded apk. It then registers that info, marks the package
 * installed and adds its item to the update list.
 */
package com.garnorio.m25258.reveicer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.observer.ApkUpdateManager;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.nav.InstalledAppManager;
import com.garnorio.m25258.view.settings.DeleteApkSetting;

import java.io.File;

/**
 * 实现安装/卸载的广播接收者
 */
public class PackageInstalledReceiver extends BroadcastReceiver {

    /**
     * 删除成功安装的apk文件
     */
    private void deleteApkFile(Context context, String packageName, PackageInfo packageInfo) {
        // 判断是否删除已安装的Apk文件
        if (DeleteApkSetting.isEnabled(context)) {
            // 查找下载后的文件路径: downloads are saved under the app's title
            String fileFullPath = DownloadManager.getInstance(context).getFilePath(context,
                    String.valueOf(packageInfo.applicationInfo.loadLabel(context.getPackageManager())), "apk");
            // The path is built from the app's visible label, not its package name, so only a
            // download saved under that same title is matched. The boolean result of delete() is
            // not checked, so the toast below appears whether or not a file existed.
            File file = new File(fileFullPath);
            file.delete();
            ToastUtils.showToast(context, context.getString(R.string.toast_apk_is_delete, packageInfo.applicationInfo.loadLabel(context.getPackageManager())));
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        try {
            Uri uri = intent.getData();
            // Package broadcasts carry a "package:<name>" data URI, so the scheme-specific part is
            // the package name. A missing URI throws here and lands in the outer catch, which only
            // prints the stack trace.
            String packageName = uri.getSchemeSpecificPart();
            // 是否为卸载指定的应用
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                InstalledAppManager.getInstance(context).removePackageInfo(packageName);
                ApkUpdateManager.getInstance().uninstallApp(packageName);
            }
            // 安装指定应用
            else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // If the lookup fails, for example because the package is gone again, the apk
                // deletion and addPackageInfo are skipped silently. The update-manager and
                // update-list steps after this try still run.
                try {
                    PackageInfo packageInfo = context.getPackageManager().
                            getPackageInfo(packageName, 0);
                    deleteApkFile(context, packageName, packageInfo);
                    InstalledAppManager.getInstance(context).addPackageInfo(packageInfo);
                } catch (Exception e) {
                }
                ApkUpdateManager.getInstance().installApp(packageName);
                // 添加到更新列表
                InstalledAppManager.getInstance(context).addUpdateItem(InstalledAppManager.getInstance(context).getItem(packageName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

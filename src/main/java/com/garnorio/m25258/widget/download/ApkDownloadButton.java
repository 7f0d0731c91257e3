/*
 * Download button for APK tasks that picks its label and click action from three sources: the
 * download record keyed on downloadUrl, the installed package for packageName, and the archive at
 * apkPath. bindTask fills packageName and versionCode before the base class's status thread calls
 * onTaskFinished, which posts state 3, -2, -3 or -1. onButtonClick dispatches on the record's
 * state. The constructor registers with the root-install and APK-update managers, and release()
 * unregisters; their callbacks post status runnables or rebind the task.
 */
package com.garnorio.m25258.widget.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.PackageUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.DownloadTaskBean;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.observer.ApkUpdateManager;
import com.garnorio.m25258.observer.ApkUpdateObserver;
import com.garnorio.m25258.observer.RootInstallManager;
import com.garnorio.m25258.observer.RootInstallObserver;
import com.garnorio.m25258.nav.InstalledAppManager;

import java.io.File;

/**
 * APK下载按钮
 * 
 */

public abstract class ApkDownloadButton extends DownloadButtonBase implements ApkUpdateObserver, RootInstallObserver {

    /**
     * 游戏版本号
     */
    protected int versionCode;
    /**
     * Real package name, taken from a GameSummaryBean. The inherited downloadUrl holds the task
     * download URL that download records and callbacks are keyed on.
     */
    protected String packageName;

    /**
     * This is the only constructor, so every instance is registered with both managers until
     * release() runs.
     */
    public ApkDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        RootInstallManager.getInstance().addOnRootInstallAction(this);
        ApkUpdateManager.getInstance().addApkUpdateObserver(this);
    }

    /**
     * Left empty; clicks on the inner button reach onButtonClick through DownloadClickListener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onButtonClick() {
        // Both names are required: packageName comes from a GameSummaryBean and downloadUrl from
        // the bound task. If either is empty, the click is ignored.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(downloadUrl)) {
            DownloadManager downloadManager = DownloadManager.getInstance(getContext());
            DownloadInfo downloadInfo = downloadManager.queryDownloadInfo(downloadUrl);
            if (downloadInfo != null) {
                // States 1 and 2 toggle pause or resume. States -1, 4, 5 and 6 call openApp, which
                // queues the download again or shows the mobile-data notice. State 3 opens or
                // installs, and only if neither is possible does it toast and download again.
                // Other states do nothing.
                switch (downloadInfo.state) {
                    case -1:
                        openApp();
                        break;
                    case 1:
                        startDownloadTask();//暂停或开始下载
                        break;
                    case 2:
                        startDownloadTask();//暂停或开始下载
                        break;
                    case 3://下载完成
                        // When it returns true, isInstalledAndOpenable has already launched,
                        // installed or queued something. It returns false only when there is
                        // neither an APK file nor an installed package.
                        if (!isInstalledAndOpenable()) {
                            ToastUtils.showLongToast(getContext(), R.string.toast_file_not_exist_1);
                            installAfterDownload();
                        }
                        break;
                    case 4:
                        openApp();
                        break;
                    case 5:
                        openApp();
                        break;
                    case 6:
                        openApp();
                        break;
                }
            } else {
                // With no download record, the same open-or-install path runs and falls back to a
                // new download.
                if (info != null) {
                    if (!isInstalledAndOpenable()) {
                        installAfterDownload();
                    }
                }
            }
        }
    }


    /**
     * 获取未安装的包的信息
     *
     * @return
     */
    private PackageInfo getUnInstallInfo() {
        PackageInfo unInstallInfo = null;
        try {
            // Reads package info from the archive at apkPath. An unreadable file gives null, and
            // any exception is printed and also gives null; callers treat both as "no usable
            // archive".
            unInstallInfo = getContext().getPackageManager().getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unInstallInfo;
    }

    @Override
    public void checkFilePath(DownloadTaskBean taskBean) {
        // The path is built from the task's iconUrl with an apk extension. DownloadStatusRunnable
        // later replaces it with the record's destinationPath when a record exists.
        apkPath = DownloadManager.getInstance(getContext()).getFilePath(getContext(), taskBean.iconUrl, "apk");
    }

    /**
     * 绑定任务
     *
     * @param values
     */
    @Override
    protected void bindTask(DownloadTaskBean values, DownloadInfo task) {
        // A bean that is not a GameSummaryBean leaves the previous packageName and versionCode in
        // place.
        if (values instanceof GameSummaryBean) {
            GameSummaryBean gameSummaryBean = (GameSummaryBean) values;
            packageName = gameSummaryBean.packageName;
            versionCode = gameSummaryBean.versionCode;
        }
        // This must follow the assignments above, because the base class starts a thread that
        // calls onTaskFinished, which reads packageName and versionCode.
        super.bindTask(values, task);
    }


    @Override
    protected void onTaskFinished(DownloadTaskBean values, DownloadInfo task) {

        if (values != null) {
            int totalSize = (int) values.totalSize;
            // 检测游戏是否安装
            InstalledAppManager appManager = InstalledAppManager.getInstance(getContext());
            PackageInfo packageInfo = appManager.getPackageInfo(packageName);
            // Four cases. Installed with an archive: a newer archive gives 3 (install), otherwise
            // -2 (open); for example, installed 10 and archive 12 gives 3. Installed only: a
            // higher bound versionCode gives -3 (update) with progress 0, otherwise -2. Archive
            // only: 3. Neither: see below.
            PackageInfo uninstalledInfo = getUnInstallInfo();
            // 如果包已经安装且存在安装包
            if (packageInfo != null && uninstalledInfo != null) {
                // 如果没安装的应用的版本大于安装应用的版本了
                if (uninstalledInfo.versionCode > packageInfo.versionCode) {
                    // 显示待安装
                    postProgress(values.name, totalSize, totalSize, "", 3);
                } else {
                    // 两者版本相等或未安装的应用低于安装的应用
                    postProgress(values.name, totalSize, totalSize, "", -2);
                }
            } else if (packageInfo != null) {
                // 如果这次下载的高于现在的版本
                if (versionCode > packageInfo.versionCode) {
                    // 提示更新
                    postProgress(values.name, 0, totalSize, "", -3);
                } else {
                    // 提示打开
                    postProgress(values.name, totalSize, totalSize, "", -2);
                }
            } else if (uninstalledInfo != null) {
                // 如果没安装过应用
                // 提示安装
                postProgress(values.name, totalSize, totalSize, "", 3);
            } else {
                // The package is not installed and no archive could be read. A record in state 3
                // still posts 3; anything else, including no record, posts -1 with progress 0.
                if (task != null && task.state == 3) {
                    postProgress(values.name, totalSize, totalSize, "", 3);
                } else {
                    postProgress(values.name, 0, totalSize, "", -1);
                }
            }
        }
    }

    /**
     * 打开已安装的应用或安装已下载的包，既未安装也没有安装包时返回false
     *
     * @return
     */
    protected boolean isInstalledAndOpenable() {
        InstalledAppManager appManager = InstalledAppManager.getInstance(getContext());
        PackageInfo packageInfo = appManager.getPackageInfo(packageName);
        // Every path after this check acts and returns true.
        if (!new File(apkPath).exists() && packageInfo == null) {
            return false;
        }
        // 获得安装包的信息
        PackageInfo unInstalledInfo = getUnInstallInfo();
        // 包已经安装，且安装包不存在或版本不高于已安装的版本
        if (packageInfo != null && (unInstalledInfo == null || unInstalledInfo.versionCode <= packageInfo.versionCode)) {
            // Installed and the archive is missing or no newer. If the bound versionCode is higher
            // (12 over an installed 10), openApp starts a new download; otherwise the installed
            // app is launched, with a toast on failure. A newer archive, or an archive without an
            // installed package, is handed to the installer.
            if (versionCode > packageInfo.versionCode) {
                openApp();
            } else {
                // 尝试打开这个APP
                if (!PackageUtils.startApp(getContext(),
                        packageName)) {
                    // 提示
                    ToastUtils.showLongToast(getContext(), getResources().getString(R.string.toast_game_open_fail));
                }
            }
        } else if (unInstalledInfo != null) {
            // 安装应用
            PackageUtils.installApk(getContext(), apkPath);
        } else {
            // Not installed, and a file exists whose package info cannot be read, so a new
            // download is queued.
            openApp();
        }
        return true;
    }

    @Override
    public void release() {
        super.release();
        RootInstallManager.getInstance().removeOnRootInstallAction(this);
        ApkUpdateManager.getInstance().removeApkUpdateObserver(this);
    }

    @Override
    protected String getPackageName() {
        // Overrides the base default so that openApp passes the real package name into the
        // download task.
        return packageName;
    }

    @Override
    protected int getVersionCode() {
        return versionCode;
    }

    // ==============================================================================================
    // 实现接口 RootInstallObserver 的回调方法
    // ==============================================================================================

    @Override
    public void onRootInstallStart(String packageName) {
        //回调安装中的动作
        HandlerUtils.postRunnable(handler, new InstallingStatusRunnable(this, packageName));
    }

    /**
     * The root-install callbacks only post runnables to the handler; each runnable compares
     * package names itself and skips events for other packages.
     */
    @Override
    public void onRootInstallFinish(String packageName) {
        //回调打开的动作
        HandlerUtils.postRunnable(handler, new OpenStatusRunnable(this, packageName));
    }

    @Override
    public void onRootInstallFail(String packageName) {
        //回调安装失败的动作
        HandlerUtils.postRunnable(handler, new InstallStatusRunnable(this, packageName));
    }

    // ==============================================================================================
    // 实现接口 ApkUpdateObserver 的回调方法
    // ==============================================================================================

    @Override
    public void uninstallApp(String packageName) {
        // An install or uninstall of this package rebinds through bindTask(DownloadTaskBean). That
        // queries the record again by the bean's name and recomputes the state, so info must
        // already be bound.
        if (packageName.equals(this.packageName)) {
            bindTask(info);
        }
    }

    @Override
    public void installApp(String packageName) {
        if (packageName.equals(this.packageName)) {
            bindTask(info);
        }
    }

    @Override
    protected void setDownloadStatus(int status) {
        // super runs first and writes its generic label; this switch then overwrites it for -3
        // (update), -2 (open), -10 (installing) and 3 (install). status is stored here because the
        // base method never writes it.
        if (button != null && this.status != status) {
            super.setDownloadStatus(status);
            this.status = status;
            switch (status) {
                case -3:
                    button.setText(R.string.text_update);
                    break;
                case -2:
                    button.setText(R.string.text_open);
                    break;
                case -10:
                    button.setText(R.string.text_install_ing);
                    break;
                case 3:
                    button.setText(R.string.text_install);
                    break;
            }
        }
    }
}

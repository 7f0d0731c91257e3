/*
 * Starts app-wide services and turns finished apk downloads into installs. onCreate sets the
 * database URI, starts the installed-app watcher and download notifications, and registers this
 * object as download listener and install-notice action. addDownloadTask is the static entry that
 * queues a download. When an apk finishes, handleApkDownloaded either installs it at once, or
 * opens a root or accessibility notice screen, sets permissionPending and queues the apk. onDone
 * clears the flag and installs everything queued.
 */
package com.garnorio.m25258.application;

import com.garnorio.pelrorel.PelrorelBase;
import com.garnorio.pelrorel.root.RootManager;
import com.garnorio.pelrorel.util.DeviceInfo;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.database.DBProvider;
import com.garnorio.m25258.nav.InstallHelper;
import com.garnorio.m25258.nav.InstalledAppManager;
import com.garnorio.m25258.login.WeChatLoginManager;
import com.garnorio.m25258.nav.router.SettingsRouter;
import com.garnorio.m25258.notice.AppNoticeManager;
import com.garnorio.m25258.notice.OnAppNoticeInstallAction;
import com.garnorio.m25258.notification.DownloadNotificationManager;
import com.garnorio.app.request.ApiConfig;
import com.garnorio.m25258.request.user.ExperienceRequest;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadListener;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.services.InstallAccessibilityService;
import com.garnorio.m25258.view.settings.SettingsHelper;

import java.util.HashMap;
import java.util.Iterator;

/**
 * pendingDownloads maps package name to apk path and is filled only while a notice is pending;
 * permissionPending is set by handleApkDownloaded and cleared only by onDone.
 */
public class MyApplication extends PelrorelBase implements DownloadListener,OnAppNoticeInstallAction {

    /**
     * 当前运行提示获取root权限的应用列表，包含待安装列表
     */
    private HashMap pendingDownloads;
    /**
     * 是否正在执行权限操作
     */
    private boolean permissionPending;

    @Override
    protected String getBuglyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }

    @Override
    protected String getChannelAppId() {
        return "YOUR_APP_KEY";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
        ImageLoaderUtils.initImageLoader(this);
    }

    /**
     * 初始化组件
     */
    private void initComponents() {
        // 切换数据库
        DBProvider.setUri(getPackageName());
        // 监视已经安装应用变化
        InstalledAppManager.getInstance(this);
        // 添加下载监听
        DownloadManager.getInstance(this).addListener(this);
        // 添加待安装监听
        AppNoticeManager.getInstance().addOnAppNoticeInstallAction(this);
        // 添加下载通知监听
        DownloadNotificationManager.getInstance(this).start();
        // 初始化协议配置
        ApiConfig.initProtocolConfig(this);
        WeChatLoginManager.getInstance(this).registerApp();
    }

    /**
     * 添加下载
     */
    public static void addDownloadTask(String name, String pkg, String url, String logo, String filePath, String downloadFrom, long fileSize,String fileType) {

        // 往下载队列中添加新的任务
        DownloadManager.getInstance(instance).startDownloadTask(
                instance,
                // 界面更新所用的handler
                mainHandler,
                // 名称
                name,
                // apk文件的包名
                pkg,
                // 下载链接地址
                url,
                // logo地址
                logo,
                // 下载存储路径
                filePath,
                // 下载来源
                downloadFrom,
                // 文件大小
                fileSize,
                // 文件类型
                fileType
        );

        // Only "apk" posts the "downloadGame" experience; other types such as "mp4" skip it.
        if ("apk".equals(fileType)) {
            // 上传点下载游戏的经验
            ExperienceRequest.postExperience("downloadGame");

        }

        // The toast shows for any pkg other than this app's own package name, including an empty
        // pkg; a download of this app's own package is queued silently.
        if (!instance.getPackageName().equals(pkg)) {
            ToastUtils.showToast(instance, "\u5df2\u6dfb\u52a0\u5230\u4e0b\u8f7d\u961f\u5217~");
        }

    }

    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadWait(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadProgress(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadPaused(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadCanceled(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadError(DownloadInfo downloadInfo, String error) {

    }

    @Override
    public void onDownloadEnd(DownloadInfo downloadInfo) {
        // Only apk downloads go on to installation; other file types finish with no action here.
        if ("apk".equals(downloadInfo.fileType)) {
            handleApkDownloaded(downloadInfo.packageName, downloadInfo.apkName);
        }
    }

    /**
     * 处理下载成功的apk文件
     */
    private synchronized void handleApkDownloaded(String pkg, String apkFile) {
        // Branches are checked in order. (1) A notice already pending just queues the file. (2) A
        // rooted device whose root notice is not dismissed gets the root notice. (3) Otherwise the
        // SDK notice shows when auto-root install is off, the accessibility service isn't running,
        // the SDK notice isn't dismissed and the SDK level is above 15. (4) Anything else installs
        // at once. Example: a rooted device with the root notice dismissed, auto-root off, service
        // stopped and SDK 21 takes branch 3.
        if (this.permissionPending) {
            queueDownload(pkg, apkFile);
        } else if (RootManager.getInstance().hasRoot() && !SettingsHelper.isRootNoticeDismissed(this)) {
            // RootNotice通知
            this.permissionPending = true;
            // The notice screen receives only this apk path; later files wait in pendingDownloads
            // because the flag is already set.
            SettingsRouter.startAppNoticeRootActivity(this, apkFile);
            queueDownload(pkg, apkFile);
        } else if (!InstallHelper.isAutoRootInstall(this) &&
                !InstallAccessibilityService.isRunning &&
                !SettingsHelper.isSdkNoticeDismissed(this) &&
                DeviceInfo.getInstance(this).sdkVersion > 15) {
            // SdkNotice通知
            this.permissionPending = true;
            SettingsRouter.startAppNoticeSDKActivity(this, apkFile);
            queueDownload(pkg, apkFile);
        } else {
            // Direct install, with nothing queued and the flag left unchanged.
            InstallHelper.installApk(this, mainHandler, pkg, apkFile);
        }
    }

    public void queueDownload(String pkg, String apkPath) {
        // The map is created on first use, so onDone must allow it to be null.
        if (this.pendingDownloads == null) this.pendingDownloads = new HashMap();
        // The first path for a package wins. If "a.b" is queued with x.apk and then finishes again
        // as y.apk before onDone, x.apk stays queued.
        if (!this.pendingDownloads.containsKey(pkg)) this.pendingDownloads.put(pkg, apkPath);
    }

    @Override
    public void onDone() {
        // The flag is cleared before the installs run. Each entry is removed through the iterator
        // as it is installed, which avoids a ConcurrentModificationException and leaves an empty,
        // non-null map.
        this.permissionPending = false;
        if (this.pendingDownloads != null) {
            Iterator iterator = this.pendingDownloads.keySet().iterator();
            while (iterator.hasNext()) {
                String pkg = (String) iterator.next();
                InstallHelper.installApk(this, mainHandler, pkg, (String) this.pendingDownloads.get(pkg));
                iterator.remove();
            }
        }
    }

    @Override
    public boolean acceptsTask(String taskId) {
        // Returns true for any task id.
        return true;
    }
}

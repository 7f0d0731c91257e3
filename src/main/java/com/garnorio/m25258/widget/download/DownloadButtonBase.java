/*
 * Base for download-button layouts. It listens to DownloadManager callbacks and keeps only those
 * whose URL matches downloadUrl. Each match becomes a clickability post and a progress post for
 * the subclass's updateProgress, both run on a main-looper Handler created in onFinishInflate.
 * Binding resolves apkPath through checkFilePath, stores the bean, and starts a thread running
 * DownloadStatusRunnable, which posts the record's progress or calls onTaskFinished. release()
 * unregisters the download listener and drops the handler, bean and button.
 */
package com.garnorio.m25258.widget.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.NetworkStateHandler;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.bean.DownloadTaskBean;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadListener;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.nav.router.SettingsRouter;

/**
 * 应用下载按钮基类
 * 
 */

public abstract class DownloadButtonBase extends LinearLayout implements View.OnClickListener,
        Releasable, DownloadListener {

    /**
     * Assigned by the subclass in initViews; while it is null, label changes and click wiring are
     * skipped.
     */
    protected TextView button;
    /**
     * Null before binding and after release; DownloadClickListener ignores clicks while it is
     * null.
     */
    protected DownloadTaskBean info;
    /**
     * APK文件路径
     */
    protected String apkPath;
    /**
     * Set to the task's iconUrl, which holds its title, and used as the argument of the
     * download-finished toast.
     */
    protected String title;
    /**
     * 查询下载状态的线程
     */
    protected Thread downloadThread;
    /**
     * 主线程执行者
     */
    protected Handler handler;
    /**
     * 当前按钮的状态
     */
    protected int status;

    /**
     * Download URL of the bound task, from the bean's name field. acceptsTask matches callbacks on
     * it, and cancel and delete are keyed on it.
     */
    protected String downloadUrl = "";

    /**
     * This constructor neither registers with DownloadManager nor binds the view.
     */
    public DownloadButtonBase(Context context) {
        super(context);
    }

    public DownloadButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Callbacks arriving through this registration are filtered by acceptsTask.
        DownloadManager.getInstance(context).addListener(this);
        ViewBinder.getInstance().bind(context, this);
    }

    /**
     * 设置下载任务
     *
     * @param task
     */
    public void setDownloadTask(DownloadTaskBean task, DownloadInfo info) {
        // checkFilePath runs first so apkPath is set before the status thread that bindTask starts
        // can read or replace it.
        checkFilePath(task);
        bindTask(task, info);
    }

    /**
     * 检测文件存放路径
     *
     * @param taskBean
     */
    public abstract void checkFilePath(DownloadTaskBean taskBean);

    /**
     * 格式化百分比
     *
     * @param value
     * @param percent
     * @return
     */
    protected String formatPercent(long value, long percent) {
        // Percentage with one decimal, formatted in the default locale: 512 of 2048 gives "25.0%".
        // A zero total gives NaN or Infinity text.
        float downloadPercent = value * 100f / percent;
        return String.format("%.1f", downloadPercent) + "%";
    }

    /**
     * 添加下载任务
     */
    public void openApp() {
        // On mobile data the notice asks first and queues the task itself on "继续下载".
        if (NetworkStateHandler.getNetworkType(getContext()) == ConnectivityManager.TYPE_MOBILE) {
            SettingsRouter.startWifiDownNoticeActivity(getContext(), info.iconUrl, getPackageName(), info.name,
                    info.filePath, apkPath, info.description, info.totalSize, info.url);
            return;
        }
        // Off mobile data, the task is queued directly and the label moves to the downloading
        // state (1). info is dereferenced without a check, so a bean must be bound.
        MyApplication.addDownloadTask(info.iconUrl, getPackageName(), info.name,
                info.filePath, apkPath, info.description, info.totalSize, info.url);
        setDownloadStatus(1);

        MyApplication.onEventClick(info.status);
    }

    @Override
    public void release() {
        status = 0;
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        info = null;
        // The status thread is only dropped, not interrupted.
        downloadThread = null;
        DownloadManager.getInstance(getContext()).removeListener(this);
        if (button != null) {
            button.setOnClickListener(null);
            button = null;
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        DownloadManager.getInstance(getContext()).cancelDownloadTask(downloadUrl);
    }

    /**
     * 暂停或开始下载
     */
    protected void startDownloadTask() {
        // Pause or resume is keyed on info.name, the same value bindTask copies into downloadUrl;
        // PauseResumeListener sets the label when the manager answers.
        if (info != null) {
            DownloadManager.getInstance(getContext()).pauseDownloadTask(info.name,
                    new PauseResumeListener(this));
        }
    }

    /**
     * 获取软件包名
     *
     * @return
     */
    protected String getPackageName() {
        // Subclasses that have a package override this; openApp passes the result into the queued
        // task.
        return "";
    }

    /**
     * 获得版本号
     *
     * @return
     */
    protected int getVersionCode() {
        return 0;
    }

    /**
     * 删除下载信息
     */
    protected void deleteDownloadInfo() {
        // 删除下载信息
        DownloadManager.getInstance(getContext()).deleteDownloadInfo(downloadUrl);
    }

    /**
     * 触发点击事件
     */
    protected abstract void onButtonClick();

    /**
     * 删除下载信息并重新下载
     */
    protected void installAfterDownload() {
        // The old record is deleted first, then openApp queues a new download or shows the
        // mobile-data notice.
        deleteDownloadInfo();
        openApp();
    }

    /**
     * 所在界面是否已销毁
     *
     * @return
     */
    protected boolean isActivityDestroyed() {
        // Posted runnables call this to skip work once the hosting activity is finishing.
        return ViewUtil.isActivityFinishing(getContext());
    }

    /**
     * 绑定下载任务
     *
     * @param values
     */
    protected void bindTask(DownloadTaskBean values) {
        DownloadManager downloadManager = DownloadManager.getInstance(getContext());
        // Looked up by the bean's name, the key acceptsTask matches. A null record is allowed and
        // leads to onTaskFinished.
        DownloadInfo task = downloadManager.queryDownloadInfo(values.name);
        bindTask(values, task);
    }

    /**
     * 绑定任务
     *
     * @param values
     */
    protected void bindTask(DownloadTaskBean values, DownloadInfo task) {
        this.info = values;
        title = values.iconUrl;
        downloadUrl = values.name;
        // The record is evaluated off the main thread, and DownloadStatusRunnable reaches the UI
        // only through postProgress and onTaskFinished.
        downloadThread = new Thread(new DownloadStatusRunnable(this, task, values));
        downloadThread.start();
    }


    /**
     * 下载任务完成的时候进行的操作
     */
    protected abstract void onTaskFinished(DownloadTaskBean values, DownloadInfo task);

    /**
     * 投递更新进度的请求
     *
     * @param url
     * @param progress
     * @param max
     */
    protected void postProgress(final String url, final long progress, final long max,
            final String message, final int state) {
        // Argument order changes here: ProgressRunnable takes (total, current, url, text), so max
        // becomes its total.
        HandlerUtils.postRunnable(handler, new ProgressRunnable(this, max, progress, url, message, state));
    }

    /**
     * 更新进度条
     *
     * @param url
     * @param progress
     * @param max
     * @param message
     */
    protected abstract void updateProgress(String url, int progress, int max, String message, int state);

    /**
     * 初始化界面上的控件
     */
    protected abstract void initViews();

    /**
     * 初始化按钮上的风格和事件
     *
     * @param enable
     * @param textColor
     */
    protected abstract void applyStyle(boolean enable, int textColor, int backgroundType);

    /**
     * 设置按钮下载状态
     *
     * @param status
     */
    protected void setDownloadStatus(int status) {
        // Labels: 1 and 2 show Pause, -4 Pausing, 4, 5 and 6 Continue, and anything else Download.
        // The change check compares against status, which this method never writes, so only
        // subclasses that store it skip repeated values.
        if (button != null && this.status != status) {
            switch (status) {
                default:
                    // 显示下载
                    button.setText(R.string.text_download);
                    break;
                case 1:
                case 2:
                    // 显示暂停
                    button.setText(R.string.text_download_pause);
                    break;
                case -4:// 暂停中
                    // 显示正在暂停
                    button.setText(R.string.text_download_pause_ing);
                    break;
                case 4:// 已暂停
                    // 显示重新开始
                    button.setText(R.string.text_download_go_on);
                    break;
                case 5:// 下载错误
                    // 显示重新开始
                    button.setText(R.string.text_download_go_on);
                    break;
                case 6: //内存空间不足
                    button.setText(R.string.text_download_go_on);
                    break;
            }
        }
    }

    // ==============================================================================================
    // 内部方法
    // ==============================================================================================

    /**
     * 检测URL
     *
     * @param taskUrl
     * @return
     */
    @Override
    public boolean acceptsTask(String taskUrl) {
        // A null or empty taskUrl never matches.
        return !TextUtils.isEmpty(taskUrl) && taskUrl.equals(downloadUrl);
    }

    // ==============================================================================================
    // 实现接口 DownloadListener 的抽象方法
    // ==============================================================================================

    @Override
    public void onDownloadError(DownloadInfo task, String errorMessage) {
        // State 6 also shows a storage toast. Every error then re-enables the button and posts
        // state 5 with the manager's message, whatever the record's own state.
        if (acceptsTask(task.downloadUrl)) {
            // 发生错误时
            // 弹出提示
            if (6 == task.state) {
                ToastUtils.showLongToast(getContext(), R.string.toast_is_memory_error);
            }
            setClickableOnUiThread(true);
            // 投递显示进度
            postProgress(task.downloadUrl, task.currentBytes, task.totalBytes, errorMessage,
                    5);
        }
    }

    @Override
    public void onDownloadCanceled(DownloadInfo task) {
        if (acceptsTask(task.downloadUrl)) {
            // A cancel reported on a finished record rebinds so that the install or open state is
            // recomputed; otherwise the stopped text is posted with state -5.
            if (task.state == 3) {
                bindTask(info, task);
            } else {
                setClickableOnUiThread(true);
                postProgress(task.downloadUrl, task.currentBytes, task.totalBytes,
                        getResources().getString(R.string.text_download_stop), -5);
            }
        }
    }

    @Override
    public void onDownloadEnd(DownloadInfo task) {
        if (acceptsTask(task.downloadUrl)) {
            // onTaskFinished decides the final label; the completion toast is posted separately.
            onTaskFinished(info, task);
            setClickableOnUiThread(true);
            HandlerUtils.postRunnable(handler, new DownloadEndToastRunnable(this));
        }
    }

    @Override
    public void onDownloadPaused(DownloadInfo task) {
        if (acceptsTask(task.downloadUrl)) {
            setClickableOnUiThread(true);
            postProgress(task.downloadUrl, task.currentBytes, task.totalBytes,
                    getResources().getString(R.string.text_download_stop), 4);
        }
    }

    @Override
    public void onDownloadProgress(DownloadInfo task) {
        // Progress, start and wait all post state 1; start and wait show the waiting text instead
        // of a percentage.
        if (acceptsTask(task.downloadUrl)) {
            setClickableOnUiThread(true);
            postProgress(task.downloadUrl, task.currentBytes, task.totalBytes,
                    formatPercent(task.currentBytes, task.totalBytes), 1);
        }
    }

    @Override
    public void onDownloadStart(DownloadInfo task) {
        if (acceptsTask(task.downloadUrl)) {
            setClickableOnUiThread(true);
            postProgress(task.downloadUrl, task.currentBytes, task.totalBytes,
                    getResources().getString(R.string.text_download_waiting_for), 1);
        }
    }

    @Override
    public void onDownloadWait(DownloadInfo task) {
        if (acceptsTask(task.downloadUrl)) {
            setClickableOnUiThread(true);
            postProgress(task.downloadUrl, task.currentBytes, task.totalBytes,
                    getResources().getString(R.string.text_download_waiting_for), 1);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The handler exists only from here until release() sets it to null. initViews must assign
        // button for the click listener to be attached.
        handler = new Handler(Looper.getMainLooper());
        initViews();
        if (button != null) {
            button.setOnClickListener(new DownloadClickListener(this));
        }
    }

    /**
     * 设置按钮的可点击性
     *
     * @param enable
     */
    public void setClickableOnUiThread(boolean enable) {
        // The style and autoInstall change runs later on the handler through ButtonStyleRunnable.
        HandlerUtils.postRunnable(handler, new ButtonStyleRunnable(this, enable));
    }

    /**
     * 游戏信息数据绑定
     *
     * @param item
     */
    public void setDownloadInfoBean(DownloadTaskBean item) {
        // Unlike setDownloadTask, this looks up the record by the bean's name instead of taking it
        // as an argument.
        checkFilePath(item);
        bindTask(item);
    }
}

/*
 * Row for one installed app in an update list, built on ApkDownloadButton. setInstallAppInfoBean
 * fills the icon, name and version from a PackageBean. When the bean carries an update, the row
 * binds that download through setDownloadInfoBean; otherwise it shows the APK size. Clicking the
 * content or the arrow opens this row's action menu through the static currentMenuItem, which all
 * rows share, so only one menu is open at a time. Menu actions launch, uninstall or update the
 * app, and installApp and onSizeChanged report to the AppUpdateItemListener.
 */
package com.garnorio.app.widget.user;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.util.AppUtils;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.SizeFormatter;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.m25258.bean.PackageBean;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.widget.download.ApkDownloadButton;

import java.io.File;

/**
 * Description:可以更新的应用列表item
 */
public class AppUpdateItemLayout extends ApkDownloadButton {

    public AppUpdateItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A view group skips onDraw by default, so without this call the divider drawn in onDraw
        // would never appear.
        setWillNotDraw(false);
        // 分割线
        linePaint = new Paint();
        // 设置颜色
        linePaint.setColor(getResources().getColor(R.color.common_line));
        linePaint.setAntiAlias(true);
    }

    /**
     * 分割线画笔
     */
    private Paint linePaint;
    /**
     * 应用图标
     */
    private ImageView iconView;
    /**
     * 应用名称
     */
    private TextView nameView;
    /**
     * 应用版本
     */
    private TextView versionView;
    /**
     * 包大小
     */
    private TextView sizeView;
    /**
     * 操作按钮
     */
    private TextView actionButton;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 进度 比如80% 或 更新
     */
    private TextView pointView;
    /**
     * 箭头按钮
     */
    private ImageView arrowView;
    /**
     * 需要判断
     * 内容布局的点击事件
     */
    private ViewGroup contentLayout;
    /**
     * 更新
     */
    private TextView updateView;
    /**
     * 菜单按钮布局
     */
    private ViewGroup menuLayout;
    /**
     * 卸载按钮
     */
    private TextView uninstallView;
    /**
     * 当前的Item
     */
    public static AppUpdateItemLayout currentMenuItem;
    /**
     * 安装包信息
     */
    private PackageBean installAppInfo;
    /**
     * 应用更新列表事件
     */
    private AppUpdateItemListener appUpdateAction;

    @Override
    protected void applyStyle(boolean isNetAvailable, int netType, int signal) {

    }

    @Override
    protected void updateProgress(String sessionId, int currentBytes, int maxBytes, String path, int status) {
        // 进度条
        progressBar.setMax(maxBytes);
        progressBar.setProgress(currentBytes);
        // 弹出按钮状态
        setDownloadStatus(status);
        // sizeView always receives the current/total text here, even when the branch below hides
        // it.
        sizeView.setText(SizeFormatter.formatFileSize(currentBytes) + "/" + SizeFormatter.formatFileSize(maxBytes));
        // 正在下载
        if (2 == status || 4 == status || 1 == status || 5 == status || 6 == status || -4 == status) {
            // Statuses 2, 4, 1, 5, 6 and -4 show the percent, the bar and the current/total size,
            // and hide the version. Any other status hides the bar and shows the version, with the
            // total size in pointView.
            pointView.setText(formatPercent(currentBytes, maxBytes));
            // 显示下载中的进度条
            progressBar.setVisibility(VISIBLE);
            // 隐藏版本号
            versionView.setVisibility(GONE);
            sizeView.setVisibility(VISIBLE);
        } else {
            // 隐藏下载中的进度条
            progressBar.setVisibility(GONE);
            // 显示版本号
            versionView.setVisibility(VISIBLE);
            sizeView.setVisibility(GONE);
            int colorRed = getResources().getColor(R.color.common_basic_red);
            String str = "大小：" + SizeFormatter.formatFileSize(maxBytes);
            // Only the text after the label is red. The label has 3 characters, so for a
            // 6-character formatted size str has 9 characters and the span runs from 3 to 9.
            pointView.setText(ViewUtils.createColoredText(str, colorRed, "大小：".length(), str.length()));
        }
    }

    /**
     * Binds child views by id. The content, arrow, menu, uninstall, update and action views all
     * send clicks to onClick, and any id missing from the inflated layout is skipped.
     */
    @Override
    protected void initViews() {
        contentLayout = (ViewGroup) findViewById(R.id.activity_user_app_item_content_layout);
        // 应用图标
        iconView = (ImageView) findViewById(R.id.activity_user_app_item_icon);
        // 应用名称
        nameView = (TextView) findViewById(R.id.activity_user_app_item_name);
        // 应用版本
        versionView = (TextView) findViewById(R.id.activity_user_app_item_version_name);
        // 包大小
        sizeView = (TextView) findViewById(R.id.activity_user_app_item_size);
        // 进度条
        progressBar = (ProgressBar) findViewById(R.id.activity_user_app_item_progress);
        // 进度 比如80% 或 更新
        pointView = (TextView) findViewById(R.id.activity_user_app_item_point);
        // 箭头按钮
        arrowView = (ImageView) findViewById(R.id.activity_user_app_item_arrow);
        // 待下载按钮
        actionButton = (TextView) findViewById(R.id.activity_user_app_item_btn);

        // 菜单按钮布局
        menuLayout = (ViewGroup) findViewById(R.id.activity_user_app_item_menu_layout);

        // 卸载按钮
        uninstallView = (TextView) findViewById(R.id.activity_user_app_item_uninstall);
        updateView = (TextView) findViewById(R.id.activity_user_app_item_update);

        if (contentLayout != null) {
            contentLayout.setOnClickListener(this);
        }
        if (arrowView != null) {
            arrowView.setOnClickListener(this);
        }
        if (menuLayout != null) {
            menuLayout.setOnClickListener(this);
        }
        if (uninstallView != null) {
            uninstallView.setOnClickListener(this);
        }
        if (updateView != null) {
            updateView.setOnClickListener(this);
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(this);
        }
    }

    /**
     * Runs the base release before detaching children and dropping this row's views, listener and
     * PackageBean.
     */
    @Override
    public void release() {
        super.release();
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        // 应用图标
        iconView = null;
        // 应用名称
        nameView = null;
        // 应用版本
        versionView = null;
        // 包大小
        sizeView = null;
        // 进度条
        progressBar = null;
        // 进度 比如80% 或 更新
        pointView = null;
        // 箭头按钮
        arrowView = null;

        // 菜单按钮布局
        if (menuLayout != null) {
            menuLayout.removeAllViews();
            menuLayout = null;
        }
        // currentMenuItem is static, so it is emptied and cleared only when it is this row.
        if (currentMenuItem == this) {
            currentMenuItem.removeAllViews();
            currentMenuItem = null;
        }

        // 待下载按钮
        if (actionButton != null) {
            actionButton.setOnClickListener(null);
            actionButton = null;
        }

        // 卸载按钮
        uninstallView = null;
        updateView = null;

        appUpdateAction = null;
        installAppInfo = null;
    }


    /**
     * 获取安装包信息
     *
     * @return
     */
    public PackageBean getInstallAppInfoBean() {
        return installAppInfo;
    }

    @Override
    public void installApp(String packageName) {
        super.installApp(packageName);
        // Only an install of this row's own package reaches the listener, together with the
        // PackageBean bound by setInstallAppInfoBean.
        if (packageName.equals(this.packageName)) {
            if (appUpdateAction != null) {
                appUpdateAction.onItemAction(this, installAppInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and the branches below then compare v with this
        // row's views.
        super.onClick(v);
        if (v.equals(contentLayout) || v.equals(arrowView)) {
            // showMenu acts on currentMenuItem, not on this row, so the old row is closed before
            // currentMenuItem moves. With no menu open, this row opens. Clicking the open row
            // closes it and leaves none open. Clicking another row closes that row's menu and
            // opens this one.
            if (currentMenuItem == null) {
                currentMenuItem = this;
            } else {
                showMenu(false);
                if (currentMenuItem.equals(this)) {
                    currentMenuItem = null;
                    return;
                }
                currentMenuItem = this;
            }
            showMenu(true);
        } else if (v.equals(actionButton)) {
            // The action button launches the installed app by packageName rather than starting a
            // download.
            AppUtils.launchApp(this.getContext(), packageName);

        } else if (v.equals(uninstallView)) {
            Log.i("TAG", "mPackageName:" + packageName);
            AppUtils.uninstallApp(this.getContext(), packageName);
        } else if (v.equals(updateView)) {
            startUpdate();
        }
    }

    /**
     * 开始更新
     * Same as a click on the download button of the bound update, except that a download already
     * running or waiting is left as it is instead of being paused.
     */
    public void startUpdate() {
        // With no download info bound, nothing happens.
        if (info == null) {
            return;
        }
        DownloadInfo downloadInfo = DownloadManager.getInstance(getContext()).queryDownloadInfo(downloadUrl);
        if (downloadInfo != null && (1 == downloadInfo.state || 2 == downloadInfo.state)) {
            return;
        }
        onButtonClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The divider is a strip about 0.5dp tall along the bottom edge. For example, if dip2px
        // gives 1 on a 100px-tall row, the strip runs from y 99.5 to 100.
        float startY = getHeight() - DensityUtils.dip2px(getContext(), 0.5f) + 0.5f;
        float endY = getHeight();

        canvas.drawRect(0, startY, getWidth(), endY, linePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only growth after a first non-zero height is reported: 0→120 is ignored, while 120→200
        // is sent along with the row's on-screen rectangle.
        if (h > oldh && oldh > 0) {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            if (appUpdateAction != null) {
                appUpdateAction.onLayoutChanged(rect.left, rect.top, rect.right, rect.bottom, w, h);
            }
        }
    }

    /**
     * The listener receives installApp results and the row growth seen by onSizeChanged.
     */
    public void setAppUpdateItemLayoutAction(AppUpdateItemListener listener) {
        appUpdateAction = listener;
    }

    @Override
    protected void setDownloadStatus(int newStatus) {

    }

    /**
     * 设置安装包信息
     *
     * @param bean
     */
    public void setInstallAppInfoBean(PackageBean bean) {
        // initViews must already have run, since the icon, name, version, size and update views
        // are used without null checks. bean.packageInfo and its applicationInfo must be present
        // too.
        this.installAppInfo = bean;
        // 设置目标app的图标和名称
        PackageManager pm = getContext().getPackageManager();
        iconView.setImageDrawable(bean.packageInfo.applicationInfo.loadIcon(pm));
        nameView.setText(bean.packageInfo.applicationInfo.loadLabel(pm));
        // packageName is the value that installApp compares against and that launch and uninstall
        // act on.
        packageName = bean.packageInfo.packageName;
        // With an update, the row shows the bare version name and the update action. Otherwise it
        // prefixes the version with "版本:", grays it, and shows the size of the installed APK file
        // at sourceDir.
        if (bean.update != null) {
            setDownloadInfoBean(bean.update);
            String versionStr = bean.packageInfo.versionName;
            versionView.setText(versionStr);
            updateView.setVisibility(VISIBLE);
        } else {
            versionView.setText("版本:" + bean.packageInfo.versionName);
            versionView.setTextColor(getResources().getColor(R.color.common_textcolor_gray));
            // 显示apk文件的大小
            File file = new File(bean.packageInfo.applicationInfo.sourceDir);
            sizeView.setText(SizeFormatter.formatFileSize(file.length()));
            updateView.setVisibility(GONE);
        }
    }

    /**
     * 设置菜单的显示或隐藏
     *
     * @param open
     */
    public void showMenu(boolean open) {
        // Works on the static currentMenuItem rather than this row, so currentMenuItem must be set
        // and non-null before the call. Opening selects the arrow and shows the menu layout, and
        // closing reverses both.
        if (open) {
            currentMenuItem.arrowView.setSelected(true);
            currentMenuItem.menuLayout.setVisibility(VISIBLE);
        } else {
            currentMenuItem.arrowView.setSelected(false);
            currentMenuItem.menuLayout.setVisibility(GONE);
        }
    }
}

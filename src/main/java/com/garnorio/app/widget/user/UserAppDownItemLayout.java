/*
 * Row of the download manager list for one DownloadInfo, built on ApkDownloadButton.
 * setDownloadFileBean binds the record and sets the icon, name, size text and cancel label from
 * its state. updateProgress and setDownloadStatus then keep the bar, percent, size and label
 * current. The cancel button is the row's menu: content or arrow clicks show it through the static
 * currentMenuItem, which all rows share, so only one is open at a time. A single deleteDialog
 * field holds both the delete prompt and the prompt from installAfterDownload.
 */
package com.garnorio.app.widget.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.pelrorel.listener.LayoutListener;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.SizeFormatter;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.dialog.NoticeDialog;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.widget.download.ApkDownloadButton;

/**
 * Description:用于展示用户的下载管理
 */
public class UserAppDownItemLayout extends ApkDownloadButton {
    /**
     * 内容区域
     * 需要判断该区域的点击事件
     */
    private ViewGroup contentLayout;
    /**
     * 图标
     */
    private ImageView iconView;
    /**
     * 应用名称
     */
    private TextView nameView;
    /**
     * 文件大小
     * 已下载/总大小
     */
    private TextView sizeView;
    /**
     * 进度条布局
     */
    private ViewGroup progressLayout;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 进度
     */
    private TextView pointView;
    /**
     * 箭头
     */
    private ImageView arrowView;
    /**
     * 取消或删除按钮
     */
    private TextView cancelButton;
    /**
     * 当前的Item
     */
    public static UserAppDownItemLayout currentMenuItem;
    /**
     * 在大小改变时的监听器
     */
    private LayoutListener sizeChangeListener;
    /**
     * 分割线画笔
     */
    private Paint linePaint;

    public UserAppDownItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this call, onDraw would not run on this view group, and onDraw paints the bottom
        // divider.
        setWillNotDraw(false);
        // 分割线
        linePaint = new Paint();
        // 设置颜色
        linePaint.setColor(getResources().getColor(R.color.common_line));
        linePaint.setAntiAlias(true);
    }

    // 标记状态
    private int downloadState;

    /**
     * 删除文件提示
     */
    private NoticeDialog deleteDialog;

    /**
     * 展示删除文件提示
     */
    private void showDeleteDialog() {
        // Any open prompt is dismissed first, so deleteDialog never loses track of a dialog that
        // is still showing. The message includes the inherited title, and confirming runs
        // AppDownDeleteListener.
        dismissDeleteDialog();
        deleteDialog = new NoticeDialog(getContext());
        deleteDialog.setTitle(getResources().getString(R.string.dlg_notice));
        deleteDialog.setContent("是否删除文件:" + title + "?");
        deleteDialog.setSureListener(new AppDownDeleteListener(this));
        deleteDialog.show();
    }

    /**
     * 关闭删除文件提示
     */
    private void dismissDeleteDialog() {
        // With no prompt held, this does nothing, so it can run before any dialog exists.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    @Override
    protected void applyStyle(boolean isNetAvailable, int netType, int signal) {

    }

    /**
     * Bar, percent and size are refreshed on every call. setDownloadStatus then relabels the
     * cancel button before the -5 and -6 statuses are handled.
     */
    @Override
    protected void updateProgress(String sessionId, int currentBytes, int maxBytes, String path, int status) {
        progressBar.setMax(maxBytes);
        progressBar.setProgress(currentBytes);
        pointView.setText(formatPercent(currentBytes, maxBytes));
        sizeView.setText(formatSizeProgress(currentBytes, maxBytes));
        setDownloadStatus(status);

        // Both statuses close this row's open menu; -5 shows the cancel toast and -6 shows the
        // delete-success toast.
        if (-5 == status || -6 == status) {
            // The menu is closed only when this row owns it, so another row's open menu stays
            // open.
            if (currentMenuItem == this) {
                showMenu(false);
                currentMenuItem = null;
            }
            if (-5 == status) {
                ToastUtils.showLongToast(getContext(), R.string.toast_cancel_game_download);
            } else {
                ToastUtils.showLongToast(getContext(), R.string.toast_apk_delete_success);
            }
        }
    }

    /**
     * 格式化下载进度显示
     *
     * @param currentBytes
     * @param maxBytes
     * @return
     */
    protected String formatSizeProgress(long currentBytes, long maxBytes) {
        // Gives the formatted current size, a slash, then the formatted total. It is used for live
        // progress and for unfinished records in setDownloadFileBean.
        StringBuffer sb = new StringBuffer();
        sb.append(SizeFormatter.formatFileSize(currentBytes));
        sb.append("/");
        sb.append(SizeFormatter.formatFileSize(maxBytes));
        return sb.toString();
    }

    @Override
    protected void initViews() {
        contentLayout = (ViewGroup) findViewById(R.id.activity_app_down_manage_item_content_layout);
        iconView = (ImageView) findViewById(R.id.activity_app_down_manage_item_icon);
        nameView = (TextView) findViewById(R.id.activity_app_down_manage_item_name);
        sizeView = (TextView) findViewById(R.id.activity_app_down_manage_item_size);
        progressLayout = (ViewGroup) findViewById(R.id.activity_app_down_manage_item_progress_layout);
        progressBar = (ProgressBar) findViewById(R.id.activity_app_down_manage_item_progress);
        pointView = (TextView) findViewById(R.id.activity_app_down_manage_item_point);
        arrowView = (ImageView) findViewById(R.id.activity_app_down_manage_item_arrow);

        // The row's download button view goes into the inherited button field rather than a field
        // of this class.
        button = (TextView) findViewById(R.id.activity_app_down_manage_item_btn);
        cancelButton = (TextView) findViewById(R.id.activity_app_down_manage_item_cancel);

        // Only the content, arrow and cancel views get this row as their click listener here.
        if (contentLayout != null) {
            contentLayout.setOnClickListener(this);
        }
        if (arrowView != null) {
            arrowView.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    /**
     * Base release runs first. Dropping the size listener means onSizeChanged reports nothing
     * afterwards.
     */
    @Override
    public void release() {
        super.release();
        sizeChangeListener = null;

        // Dismissing the prompt here keeps a dialog from staying on screen after the row is
        // released.
        dismissDeleteDialog();

        if (contentLayout != null) {
            contentLayout.setOnClickListener(null);
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        iconView = null;
        nameView = null;
        sizeView = null;
        if (progressLayout != null) {
            progressLayout.removeAllViews();
            progressLayout = null;
        }
        progressBar = null;
        pointView = null;
        if (arrowView != null) {
            arrowView.setOnClickListener(null);
            arrowView = null;
        }
        // 删除时需要移除监听器
        if (currentMenuItem == this) {
            currentMenuItem.setOnClickListener(null);
            currentMenuItem.removeAllViews();
            currentMenuItem = null;
        }
        cancelButton = null;
    }

    @Override
    protected void installAfterDownload() {

        // Replaces the base install step without calling it. Any open prompt is closed, and a
        // notice goes into deleteDialog; confirming it runs AppDownMissingFileListener.
        dismissDeleteDialog();

        deleteDialog = new NoticeDialog(getContext());
        deleteDialog.setTitle(getResources().getString(R.string.dlg_notice));
        deleteDialog.setContent(getResources().getString(R.string.dlg_file_not_exist_2));
        deleteDialog.setSureListener(new AppDownMissingFileListener(this));
        deleteDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Content and arrow clicks run the same toggle. showMenu acts on currentMenuItem, so the
        // previous row closes before currentMenuItem moves. With none open, this row opens.
        // Clicking the open row closes it, and clicking another row closes that one's menu before
        // opening this one.
        if (v.equals(contentLayout)) {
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
        } else if (v.equals(cancelButton)) {
            // Decides using downloadState, which only setDownloadFileBean sets. With state 3 it
            // asks before deleting; any other state cancels at once and shows a toast.
            if (3 == downloadState) {
                showDeleteDialog();
            } else {
                ToastUtils.showLongToast(getContext(), R.string.toast_down_apk_is_pause);
                cancelDownload();
            }

        } else if (v.equals(arrowView)) {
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
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The divider is a strip about 0.5dp tall at the bottom edge. For example, if dip2px gives
        // 2 on a 120px-tall row, it spans y 118.5 to 120.
        float startY = getHeight() - DensityUtils.dip2px(getContext(), 0.5f) + 0.5f;
        float endY = getHeight();

        canvas.drawRect(0, startY, getWidth(), endY, linePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only growth after a first non-zero height is reported, for example 120→180 but not
        // 0→120, together with the row's on-screen rectangle.
        if (h > oldh && oldh > 0) {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            if (sizeChangeListener != null) {
                sizeChangeListener.onLayoutChanged(rect.left, rect.top, rect.right, rect.bottom, w, h);
            }
        }
    }

    /**
     * 设置下载的文件的实体
     *
     * @param info
     */
    public void setDownloadFileBean(DownloadInfo info) {
        // Builds a summary bean from the download record so setDownloadTask gets the same fields
        // it gets for store items.
        GameSummaryBean bean = new GameSummaryBean();
        bean.totalSize = info.totalBytes;
        bean.name = info.downloadUrl;
        bean.filePath = info.iconUrl;
        bean.iconUrl = info.apkName;
        bean.url = info.fileType;
        bean.packageName = info.packageName;
        setDownloadTask(bean, info);
        // The icon and the name shown come straight from the DownloadInfo record.
        ImageLoaderUtils.displayImage(info.iconUrl, iconView, ImageLoaderUtils.buildDisplayOptions(R.color.common_basic_gray));
        nameView.setText(info.apkName);

        // State 3 hides progressLayout with INVISIBLE, which keeps its space, labels the button
        // for deletion and shows only the total size. Other states show the bar, the cancel label
        // and the current/total size.
        if (3 == info.state) {
            cancelButton.setText(getResources().getString(R.string.text_download_delete));
            progressLayout.setVisibility(View.INVISIBLE);
            sizeView.setText(SizeFormatter.formatFileSize(info.totalBytes));
        } else {
            progressLayout.setVisibility(VISIBLE);
            cancelButton.setText(getResources().getString(R.string.text_download_cancel));
            sizeView.setText(formatSizeProgress(info.currentBytes, info.totalBytes));
        }
        downloadState = info.state;
        // Each bind resets the arrow to unselected.
        arrowView.setSelected(false);
    }

    @Override
    protected void setDownloadStatus(int newStatus) {
        // After the base handling, the cancel label follows the status: -4 shows the cancelling
        // text, 3, -2 and -3 show the delete text, and every other status shows the cancel text.
        super.setDownloadStatus(newStatus);
        if (-4 == newStatus) {
            cancelButton.setText(getResources().getString(R.string.text_download_cancel_ing));
        } else {
            if (3 == newStatus || -2 == newStatus || -3 == newStatus) {
                cancelButton.setText(getResources().getString(R.string.text_download_delete));
            } else {
                cancelButton.setText(getResources().getString(R.string.text_download_cancel));
            }
        }
    }

    /**
     * 设置在大小改变时的监听器
     *
     * @param listener
     */
    public void setOnLayoutSizeChange(LayoutListener listener) {
        // This listener receives the row's on-screen rectangle and new size when onSizeChanged
        // sees the row grow.
        sizeChangeListener = listener;
    }

    /**
     * 设置菜单的显示或隐藏
     *
     * @param open
     */
    public void showMenu(boolean open) {
        // Acts on the static currentMenuItem rather than this row, and does nothing when it is
        // null. Opening selects the arrow and shows the cancel button, and closing reverses both.
        if (currentMenuItem != null) {
            if (open) {
                currentMenuItem.arrowView.setSelected(true);
                currentMenuItem.cancelButton.setVisibility(VISIBLE);
            } else {
                currentMenuItem.arrowView.setSelected(false);
                currentMenuItem.cancelButton.setVisibility(GONE);
            }
        }

    }
}

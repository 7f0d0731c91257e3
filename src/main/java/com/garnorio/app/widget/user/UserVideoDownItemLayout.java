/*
 * Shows one video download in a user's download list and reacts to progress pushed in through
 * updateProgress and setDownloadStatus. Rows share the static currentMenuItem, which onClick uses
 * to keep at most one row's menu (selected arrow and visible cancel control) open. showMenu always
 * acts on that field, not on the row it is called on. setDownloadFileBean binds a DownloadInfo and
 * needs the views that initViews looks up. The cancel control either asks to delete a finished
 * download through a dialog or cancels a running one, and onDraw paints a thin divider along the
 * bottom edge.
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
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.SizeFormatter;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.listener.LayoutListener;
import com.garnorio.m25258.bean.video.VideoDownloadBean;
import com.garnorio.m25258.dialog.NoticeDialog;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.widget.download.VideoDownloadLayout;

/**
 * 描述:用户视频下载数据显示Item布局
 */
public class UserVideoDownItemLayout extends VideoDownloadLayout {
    /**
     * 当前显示菜单的item
     */
    public static UserVideoDownItemLayout currentMenuItem;
    /**
     * Content area and arrow both toggle this row's menu, and clicks on them, like those on
     * cancelView, are routed to this layout's onClick.
     */
    private ViewGroup contentLayout;

    private ImageView icon;
    private TextView nameView;
    private TextView sizeView;
    private ViewGroup progressLayout;
    private ProgressBar progressBar;
    private TextView pointView;
    private ImageView arrowView;
    private TextView cancelView;

    /**
     * Stored by setDownloadFileBean and read by onClick. The value 3 is the finished case, which
     * offers deletion instead of cancellation.
     */
    private int downloadState;

    private Paint dividerPaint;

    /**
     * Holds at most one dialog at a time. Each new dialog first dismisses the previous one.
     */
    private NoticeDialog dialog;

    /**
     * Told when the row grows after its first layout, for example when its menu opens.
     */
    private LayoutListener sizeChangeListener;

    public UserVideoDownItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default. Without this, the bottom divider would never be
        // painted.
        setWillNotDraw(false);
        // 分割线画笔
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.common_line));
        dividerPaint.setAntiAlias(true);
    }


    /***
     * 显示删除对话框
     */
    private void showDeleteDialog() {
        // 取消上一次的对话框
        dismissDialog();
        // 显示删除对话框
        dialog = new NoticeDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.dlg_notice));
        // title is not declared here and comes from the parent class.
        dialog.setContent("是否删除文件:" + title + "?");
        // Confirming the dialog calls cancelDownload on this row.
        dialog.setSureListener(new VideoDownDeleteListener(this));
        dialog.show();
    }

    /**
     * 取消对话框
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * progress and maxProgress share one unit. The same pair sets the bar, the percent text and
     * the size text, and setDownloadStatus runs before the -5 and -6 handling, so the cancel label
     * is already updated.
     */
    @Override
    protected void updateProgress(String key, int progress, int maxProgress, String filename, int downloadStatus) {
        // 更新进度
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
        pointView.setText(formatPercent(progress, maxProgress));
        sizeView.setText(formatProgress(progress, maxProgress));
        setDownloadStatus(downloadStatus);
        // For -5 or -6, an open menu on this row is closed and the shared reference is cleared.
        // Then -5 shows toast_cancel_video_download and -6 shows toast_video_delete_success.
        if (-5 == downloadStatus || -6 == downloadStatus) {
            if (currentMenuItem == this) {
                showMenu(false);
                currentMenuItem = null;
            }
            if (-5 == downloadStatus) {
                ToastUtils.showLongToast(getContext(), R.string.toast_cancel_video_download);
            } else {
                ToastUtils.showLongToast(getContext(), R.string.toast_video_delete_success);
            }
        }
    }

    @Override
    protected void applyStyle(boolean result, int downloadStatus, int downLoadWay) {
    }

    /**
     * Joins the formatted current and total sizes with "/". It takes long values so byte counts
     * from DownloadInfo pass in directly and updateProgress's ints widen.
     */
    protected String formatProgress(long progress, long maxProgress) {
        return SizeFormatter.formatFileSize(progress) + "/" + SizeFormatter.formatFileSize(maxProgress);
    }

    @Override
    protected void initViews() {
        contentLayout = (ViewGroup) findViewById(R.id.activity_video_down_manage_item_content_layout);
        icon = (ImageView) findViewById(R.id.activity_video_down_manage_item_icon);
        nameView = (TextView) findViewById(R.id.activity_video_down_manage_item_name);
        sizeView = (TextView) findViewById(R.id.activity_video_down_manage_item_size);
        progressLayout = (ViewGroup) findViewById(R.id.activity_video_down_manage_item_progress_layout);
        progressBar = (ProgressBar) findViewById(R.id.activity_video_down_manage_item_progress);
        pointView = (TextView) findViewById(R.id.activity_video_down_manage_item_point);
        arrowView = (ImageView) findViewById(R.id.activity_video_down_manage_item_arrow);
        // button is not declared here and is the parent's field, filled from this row's layout.
        button = (TextView) findViewById(R.id.activity_video_down_manage_item_btn);
        cancelView = (TextView) findViewById(R.id.activity_video_down_manage_item_cancel);
        // Each view is optional in the layout, and whichever exist send clicks to this onClick,
        // which tells them apart by identity.
        if (contentLayout != null) {
            contentLayout.setOnClickListener(this);
        }
        if (arrowView != null) {
            arrowView.setOnClickListener(this);
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
    }

    /**
     * super.release runs first. The dialog is then dismissed so none stays on screen for a
     * recycled item.
     */
    @Override
    public void release() {
        super.release();
        sizeChangeListener = null;
        // 移除对话框
        dismissDialog();
        // The content area's listener is removed along with its children so no click reaches a
        // released row.
        if (contentLayout != null) {
            contentLayout.setOnClickListener(null);
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        icon = null;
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
        // A static field pointing at this row would keep the released view reachable, so it is
        // cleared here.
        if (currentMenuItem == this) {
            currentMenuItem.setOnClickListener(null);
            currentMenuItem.removeAllViews();
            currentMenuItem = null;
        }
        cancelView = null;
    }

    @Override
    protected void installAfterDownload() {
        // The sure button of the dlg_file_not_exist_2 notice calls openApp on this row. Any dialog
        // already showing is dismissed first.
        dismissDialog();
        dialog = new NoticeDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.dlg_notice));
        dialog.setContent(getResources().getString(R.string.dlg_file_not_exist_2));
        dialog.setSureListener(new VideoDownMissingFileListener(this));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Content-area and arrow clicks run the same toggle. With no menu open, this row opens.
        // Clicking the open row closes it. If row A is open and B is clicked, showMenu(false)
        // still targets A, because the field is reassigned only afterwards, and then B opens.
        if (v.equals(contentLayout)) {
            // 显示下载菜单
            if (currentMenuItem == null) {
                currentMenuItem = this;
            } else {
                // 存在菜单,取消逻辑
                showMenu(false);
                if (currentMenuItem.equals(this)) {
                    currentMenuItem = null;
                    return;
                }
                currentMenuItem = this;
            }
            showMenu(true);
        } else if (v.equals(arrowView)) {
            // 显示下载菜单
            if (currentMenuItem == null) {
                currentMenuItem = this;
            } else {
                // 存在菜单,取消逻辑
                showMenu(false);
                if (currentMenuItem.equals(this)) {
                    currentMenuItem = null;
                    return;
                }
                currentMenuItem = this;
            }
            showMenu(true);
        } else if (v.equals(cancelView)) {
            // The finished state stored at bind time asks for confirmation before deleting. Any
            // other state shows toast_down_apk_is_pause and cancels at once.
            if (3 == downloadState) {
                // 显示删除对话框
                showDeleteDialog();
            } else {
                // 取消下载
                ToastUtils.showLongToast(getContext(), R.string.toast_down_apk_is_pause);
                cancelDownload();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制列表下分割线
        float left = 0;
        // The strip spans the full width from top to the bottom edge. For example, if dip2px
        // returns 2, top is height minus 1.5, giving a 1.5-pixel bar.
        float top = getHeight() - DensityUtils.dip2px(getContext(), 1f / 2) + 1f / 2;
        float right = getWidth();
        float bottom = getHeight();
        canvas.drawRect(left, top, right, bottom, dividerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only growth from a non-zero height is reported. 100 to 180 notifies, while 0 to 100
        // (first layout) or any shrink does not.
        if (h > oldh && oldh > 0) {
            // 控件高度增加
            Rect rect = new Rect();
            // 获取控件在屏幕中的位置
            getGlobalVisibleRect(rect);
            if (sizeChangeListener != null) {
                sizeChangeListener.onLayoutChanged(rect.left, rect.top, rect.right, rect.bottom, w, h);
            }
        }
    }

    /**
     * Copies the DownloadInfo into a VideoDownloadBean, with apkName as the display name. Both are
     * handed to setDownloadTask before the views are filled.
     */
    public void setDownloadFileBean(DownloadInfo info) {
        VideoDownloadBean videoDownloadBean = new VideoDownloadBean();
        videoDownloadBean.totalSize = info.totalBytes;
        videoDownloadBean.name = info.downloadUrl;
        // 设置图标地址
        videoDownloadBean.filePath = info.iconUrl;
        videoDownloadBean.iconUrl = info.apkName;
        videoDownloadBean.description = info.downloadFrom;
        setDownloadTask(videoDownloadBean, info);
        ImageLoaderUtils.displayImage(info.iconUrl, icon, ImageLoaderUtils.buildDisplayOptions(R.color.common_basic_gray));
        nameView.setText(info.apkName);
        // 下载完成显示删除按钮,其他状态显示取消按钮
        if (3 == info.state) {
            cancelView.setText(getResources().getString(R.string.text_download_delete));
            progressLayout.setVisibility(View.INVISIBLE);
            sizeView.setText(SizeFormatter.formatFileSize(info.totalBytes));
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            cancelView.setText(getResources().getString(R.string.text_download_cancel));
            sizeView.setText(formatProgress(info.currentBytes, info.totalBytes));
        }
        // 设置下载状态
        downloadState = info.state;
        // A rebound row starts with its arrow unselected.
        arrowView.setSelected(false);
    }

    @Override
    protected void setDownloadStatus(int status) {
        // The parent's handling runs first. Then -4 shows text_download_cancel_ing, 3 or -2 shows
        // text_download_delete, and every other status shows text_download_cancel.
        super.setDownloadStatus(status);
        if (-4 == status) {
            cancelView.setText(getResources().getString(R.string.text_download_cancel_ing));
        } else {
            if (3 == status || -2 == status) {
                cancelView.setText(getResources().getString(R.string.text_download_delete));
            } else {
                cancelView.setText(getResources().getString(R.string.text_download_cancel));
            }
        }
    }

    /**
     * One listener at a time. A new call replaces the previous listener, and null stops the
     * notifications.
     */
    public void setOnLayoutSizeChange(LayoutListener listener) {
        this.sizeChangeListener = listener;
    }

    /**
     * 是否显示菜单
     */
    public void showMenu(boolean show) {
        // currentMenuItem must be non-null when this is called, since both branches dereference it
        // and not this row.
        if (show) {
            currentMenuItem.arrowView.setSelected(true);
            currentMenuItem.cancelView.setVisibility(View.VISIBLE);
        } else {
            currentMenuItem.arrowView.setSelected(false);
            currentMenuItem.cancelView.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows one video upload task as a list row and turns its taps into pause, restart and delete
 * requests. setPostVideoUploader binds the task: it fills in the thumbnail, title, section and
 * size, then reads the stored stage and progress through PostDao to set the status text and button
 * labels. onFinishInflate must bind the views first, and most methods dereference uploader, so
 * they need a bound task. Pause and delete go through UploadTaskManager with listeners that call
 * updateButtons back, and on delete the listener also reports the post id to uploadingCallback.
 * Taps on the content or the arrow toggle the cancel button, which is tracked in a static field
 * shared by every row.
 */
package com.garnorio.m25258.community.widget.user;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.DrawableResources;
import com.garnorio.community.bean.CommunityBoardBean;
import com.garnorio.m25258.community.data.PostDao;
import com.garnorio.m25258.community.upload.PostVideoUploader;
import com.garnorio.m25258.community.upload.UploadTaskManager;
import com.garnorio.m25258.community.util.CommonUtils;

/**
 * 上传中的界面处理类
 */
public class UserUploadingLayout extends LinearLayout implements View.OnClickListener, Releasable {

    /**
     * 当前展开显示的取消按钮
     */
    private static View activeView;

    // 内容布局
    private ViewGroup contentLayout;
    // 图标
    private ImageView iconView;
    // 名称
    private TextView nameText;
    // 信息
    private TextView infoText;
    // 进度条
    private ProgressBar progressBar;
    // 提示文本
    private TextView pointText;

    // 箭头
    private ImageView arrowView;
    // 上传或暂停
    private TextView actionButton;
    // 取消
    private TextView cancelButton;
    /**
     * UploadCancelListener reads this directly. It is null until setUserUploadingAction runs and
     * again after release, so each use checks it first.
     */
    UploadingCallback uploadingCallback;
    /**
     * The bound task, set by setPostVideoUploader and cleared by release. updateButtons, the click
     * handlers and UploadCancelListener use it without a null check, while isSameTask does check
     * it.
     */
    PostVideoUploader uploader;

    public UserUploadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this Releasable with ViewBinder under the hosting context.
        ViewBinder.getInstance().register(context, this);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation finishes, so the lookups and click wiring happen
        // here rather than in the constructor.
        initViews(this);
    }

    /**
     * 布局瞄点事件
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reports only growth from a height that was already laid out. For example, going from 80
        // to 120 px sends the on-screen rectangle plus the new width and height, while 0 to 80
        // (first layout) or 120 to 80 sends nothing.
        if (h > oldh && oldh > 0) {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            if (uploadingCallback != null) {
                uploadingCallback.onLayoutChanged(rect.left, rect.top, rect.right, rect.bottom, w, h);
            }
        }
    }

    /**
     * 暂停上传
     */
    private void onPauseClick() {
        // This is read before branching. Its stage and progress seed the status text when
        // the upload is restarted.
        CommunityBoardBean data = PostDao.queryPost(getContext().getContentResolver(), uploader.getPostId());
        // 暂停或开始包含两个状态
        if (uploader.isRunning()) {
            // 暂停
            UploadTaskManager.getInstance(getContext()).pauseTask(uploader, new UploadPauseListener(this));
        } else {
            // 开始
            updateStatus(data.stage, data.progress, "正在上传表单信息中");
            // The message passed just above appears only when the stored stage is 4, because
            // updateStatus uses it for no other stage. After the upload starts, updateButtons
            // relabels the buttons for a running task, and then both buttons are disabled outright
            // until a later updateButtons call enables them again.
            uploader.start();
            updateButtons();
            actionButton.setEnabled(false);
            cancelButton.setEnabled(false);
        }
    }

    /**
     * 取消上传
     */
    private void onCancelClick() {
        // UploadCancelListener refreshes the buttons when the deletion begins and reports the
        // cancellation when it ends.
        UploadTaskManager.getInstance(getContext()).deleteTask(uploader, new UploadCancelListener(this));
    }

    /**
     * Both listeners check this guard, so no view updates or callbacks run once the hosting
     * activity is finishing.
     */
    final boolean isContextFinishing() {
        return ViewUtils.isActivityFinishing(getContext());
    }

    /**
     * 设置进度
     */
    private void setProgress(int percent) {
        // Every progress update makes the bar visible first, then replaces the status text with
        // the percentage: 40 puts the bar at 40 and the text at 已传40%.
        showProgressLayout(true);
        progressBar.setProgress(percent);
        pointText.setText("已传" + percent + "%");
    }

    public void updateButtons() {
        // Both buttons stay enabled unless the task is running and its current step is completed.
        // When idle, the labels are 取消 with the icon and 上传. When running mid-step, they are 取消
        // with the icon and 暂停. When the step is completed and stopped, the cancel button shows
        // 正在取消上传中 without the icon. When it is completed but not stopped, the action button shows
        // 暂停中 and the cancel label stays as it was.
        cancelButton.setEnabled(!uploader.isRunning() || !uploader.isStepCompleted());
        actionButton.setEnabled(!uploader.isRunning() || !uploader.isStepCompleted());

        if (uploader.isRunning()) {
            if (uploader.isStepCompleted()) {
                if (uploader.isStepStopped()) {
                    cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    cancelButton.setText("正在取消上传中");
                } else {
                    actionButton.setText("暂停中");
                }
            } else {
                cancelButton.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.lion_m25258_icon_hit, 0, 0, 0);
                cancelButton.setText("取消");
                actionButton.setText("暂停");
            }
        } else {
            cancelButton.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.lion_m25258_icon_hit, 0, 0, 0);
            cancelButton.setText("取消");
            actionButton.setText("上传");
        }
    }

    public void updateStatus(int position, int progress, String message) {
        // Maps a stored stage number to the status line. Only stage 2 keeps the progress bar;
        // every other value hides it, and values outside 2 to 6 change no text. At stage 2 the
        // video label is set and then replaced by setProgress with the percentage.
        if (position != 2) {
            showProgressLayout(false);
        }
        switch (position) {
            case 2:
                // 更新进度
                pointText.setText("正在上传视频");
                setProgress(progress);
                break;
            case 3:
                pointText.setText("正在上传视频封面");
                break;
            case 4:
                pointText.setText(message);
                break;
            case 5:
                //上传成功
                pointText.setText("上传成功");
                break;
            case 6:
                pointText.setText("视频上传已停止");
                break;
            default:
                break;
        }
    }

    protected void initViews(View view) {
        contentLayout = (ViewGroup) view.findViewById(CommunityIdRes.fragment_user_uploading_item_content_layout);
        iconView = (ImageView) view.findViewById(CommunityIdRes.fragment_user_uploading_item_icon);
        nameText = (TextView) view.findViewById(CommunityIdRes.fragment_user_uploading_item_name);
        infoText = (TextView) view.findViewById(CommunityIdRes.fragment_user_uploading_item_info);
        progressBar = (ProgressBar) view.findViewById(CommunityIdRes.fragment_user_uploading_item_progress);
        pointText = (TextView) view.findViewById(CommunityIdRes.fragment_user_uploading_item_point);
        arrowView = (ImageView) view.findViewById(CommunityIdRes.fragment_user_uploading_item_arrow);
        actionButton = (TextView) view.findViewById(CommunityIdRes.fragment_user_uploading_item_btn);
        cancelButton = (TextView) view.findViewById(CommunityIdRes.fragment_user_uploading_item_cancel);

        // A lookup returns null when the layout lacks that id, so listeners are attached only to
        // the views that were found.
        if (contentLayout != null) {
            contentLayout.setOnClickListener(this);
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(this);
        }
        if (arrowView != null) {
            arrowView.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    public boolean isSameTask(int taskId) {
        // Returns false when no task is bound; otherwise it compares the post id, which is the
        // same id reported on cancel.
        return uploader != null && uploader.getPostId() == taskId;
    }

    /** 上传界面的Runnable用的名字：同 isSameTask / updateStatus / updateButtons */
    public boolean hasUploadId(int taskId) {
        return isSameTask(taskId);
    }

    public void setStatus(int status, int progress, String message) {
        // setStatus forwards to updateStatus, and refreshView forwards to updateButtons.
        updateStatus(status, progress, message);
    }

    public void refreshView() {
        updateButtons();
    }

    public void toggleActiveView() {
        // At most one cancel button across all rows is visible. With none open, this row's button
        // opens. With another row's open, that one is hidden and this one is shown. Tapping the
        // open row again hides it and clears the shared field.
        if (activeView == null) {
            activeView = cancelButton;
            activeView.setVisibility(VISIBLE);
        } else if (activeView != cancelButton) {
            if (activeView != null) {
                activeView.setVisibility(GONE);
            }
            activeView = cancelButton;
            activeView.setVisibility(VISIBLE);
        } else {
            if (activeView != null) {
                activeView.setVisibility(GONE);
            }
            activeView = null;
        }
    }

    @Override
    public void release() {
        // Click listeners are detached before each view reference is dropped, and contentLayout
        // also loses its children.
        if (contentLayout != null) {
            contentLayout.setOnClickListener(null);
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        iconView = null;
        nameText = null;
        infoText = null;
        progressBar = null;
        pointText = null;
        if (arrowView != null) {
            arrowView.setOnClickListener(null);
            arrowView = null;
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(null);
            actionButton = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        // activeView is static, so this forgets the open cancel button no matter which row owns
        // it.
        activeView = null;
        uploadingCallback = null;
        uploader = null;
    }

    @Override
    public void onClick(View v) {
        // After release these fields are null, so a late click matches none of the branches.
        if (v.equals(contentLayout) || v.equals(arrowView)) {
            toggleActiveView();
        } else if (v.equals(actionButton)) {
            onPauseClick();
        } else if (v.equals(cancelButton)) {
            onCancelClick();
        }
    }

    /**
     * 绑定上传任务并刷新界面
     */
    public void setPostVideoUploader(PostVideoUploader uploader) {
        this.uploader = uploader;
        // The thumbnail loads from the local picture path as a file URI, using display options
        // built from the common gray colour.
        ImageLoaderUtils.displayImage("file://" + uploader.picturesPath, iconView, ImageLoaderUtils.buildDisplayOptions(ColorResources.common_gray));
        nameText.setText(uploader.title);
        infoText.setText(uploader.sectionName + "(" + CommonUtils.formatBytesWithUnit(uploader.videoSize) + ")");
        CommunityBoardBean data = PostDao.queryPost(getContext().getContentResolver(), uploader.getPostId());
        // The initial status comes from the stored post with an empty message, so a row stored at
        // stage 4 shows an empty status line.
        updateStatus(data.stage, data.progress, "");
        this.updateButtons();
    }

    public void setUserUploadingAction(UploadingCallback action) {
        this.uploadingCallback = action;
    }

    public void showProgressLayout(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

}

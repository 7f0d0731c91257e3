/*
 * Base for a toggle button that tracks whether the user follows a target id. A click by a
 * logged-in user disables the button and opens the add or remove loading dialog, chosen by the
 * current state. Subclasses override those dialog hooks to send the request, and their callbacks
 * call showToast to close the dialog and re-enable clicks, then updateAttentionState. Observer
 * callbacks keep every view of the same target in step, and recycle detaches the logout observer
 * and closes any open dialog.
 */
package com.garnorio.m25258.view.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.dialog.LoadingDialog;
import com.garnorio.pelrorel.recycle.Recyclable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.NetworkUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.observer.UserLogOutObserver;
import com.garnorio.m25258.observer.EmptyObserver;
import com.garnorio.m25258.observer.attention.AttentionObserver;

/**
 * 关注相关视图基类
 */

public abstract class AttentionBaseView extends TextView implements View.OnClickListener, Recyclable,
        AttentionObserver, EmptyObserver {

    public AttentionBaseView(Context context) {
        super(context);
        // Both constructors register, so the view is tracked however it is inflated or built.
        initObservers();
    }

    public AttentionBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObservers();
    }

    /**
     * Mirrors the text currently shown; onClick reads it to pick remove or add.
     */
    private boolean attentionState;
    protected String targetId;
    private LoadingDialog loadingDialog;

    /**
     * 展示进度弹窗
     */
    private void showDialog(String text) {
        // Closing any previous dialog first keeps at most one open, so none is left without a
        // reference to dismiss it.
        dismissDialog();
        loadingDialog = new LoadingDialog(getContext(), text);
        loadingDialog.show();
    }

    private void initObservers() {
        // 监听用户退出登录
        UserLogOutObserver.getInstance().addUserLogOutObserverAction(this);
        // 注册资源回收器
        ViewBinder.getInstance().register(getContext(), this);
    }

    protected void showAddDialog() {
        showDialog(getAddNoticeText());
    }

    protected void showToast(String text) {
        dismissDialog();
        // Offline, only the toast is left out.
        if (!isNetworkUnavailable()) {
            ToastUtils.show(getContext(), text);
        }
        // Runs even offline, undoing the setClickable(false) from onClick so the button can be
        // used again.
        setClickable(true);
    }

    /**
     * 初始化参数
     */
    public void setData(String target, boolean attention) {
        this.targetId = target;
        this.attentionState = attention;
        updateAttentionState(attention);
        // The click listener is attached only here, so clicks do nothing until setData has run.
        setOnClickListener(this);
    }

    /**
     * 更新关注状态
     */
    protected void updateAttentionState(boolean attention) {
        this.attentionState = attention;
        if (attention) {
            // Subclasses return string resource ids, which go to setText(int).
            setText(getShowAttentionEdText());
        } else {
            setText(getShowAttentionText());
        }
    }

    protected void showRemoveDialog() {
        showDialog(getRemoveNoticeText());
    }

    protected boolean isNetworkUnavailable() {
        return NetworkUtils.isNetworkUnavailable(getContext());
    }

    void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a repeated dismiss a no-op.
            loadingDialog = null;
        }
    }

    @Override
    public void recycle() {
        // 资源回收
        UserLogOutObserver.getInstance().removeUserLogOutObserverAction(this);
        dismissDialog();
    }

    /**
     * 未关注条目显示的文本
     */
    protected abstract int getShowAttentionText();

    /**
     * 已经关注条目显示的文本
     */
    protected abstract int getShowAttentionEdText();

    protected abstract String getRemoveNoticeText();

    protected abstract String getAddNoticeText();

    /**
     * 关注成功回调
     */
    @Override
    public void onAttentionSuccess(String modelId) {
        // modelId must not be null; a targetId still unset before setData never matches.
        if (modelId.equals(targetId)) {
            updateAttentionState(true);
        }
    }

    /**
     * 取消关注成功回调
     */
    @Override
    public void onAttentionCancel(String modelId) {
        if (modelId.equals(targetId)) {
            updateAttentionState(false);
        }
    }

    /**
     * 条目点击
     */
    @Override
    public void onClick(View v) {
        // 判断是否登录
        if (UserManager.getInstance().checkLoginOrPrompt()) {
            // Stays disabled until a callback calls showToast, which blocks a second request while
            // one is pending.
            setClickable(false);
            if (attentionState) {
                showRemoveDialog();
            } else {
                showAddDialog();
            }
        }
    }
}

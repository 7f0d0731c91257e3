/*
 * Bar of WeChat and QQ login buttons that runs a third-party login. A click records loginType (0
 * WeChat, 1 QQ) and starts that platform's flow. The login managers answer through the
 * LoginCallback methods, which post a LoginRunnable, LoginFailTask or LoginCancelTask to the
 * handler. Those tasks read loginType to pick their branch and share this view's single loading
 * dialog. A QQ result Intent is handed in through handleResultData.
 */
package com.garnorio.app.widget.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.dialog.LoadingDialog;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.m25258.login.LoginCallback;
import com.garnorio.m25258.login.QqLoginManager;
import com.garnorio.m25258.login.WeChatLoginManager;

/**
 * Description: 第三方登陆 封装
 */
public class ThreePartLoginLayout extends LinearLayout implements View.OnClickListener, Releasable, LoginCallback {

    /**
     * Every LoginCallback method posts its task through this handler instead of running it inline.
     * release clears the handler's queue and then drops it.
     */
    private Handler handler = new WeakHandler(this);

    public ThreePartLoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewBinder.getInstance().bind(context, this);
    }

    /**
     * 提示内容
     */
    private TextView noticeText;

    /**
     * 初始化布局
     *
     * @param v
     */
    private void findViews(View v) {
        // Runs from onFinishInflate, so the children exist. The null checks let a layout leave out
        // either button.
        noticeText = (TextView) v.findViewById(R.id.layout_three_part_login_notice);

        // 微信登录按钮
        weixinButton = (ImageView) v.findViewById(R.id.layout_three_part_login_weixin);
        if (weixinButton != null) {
            weixinButton.setOnClickListener(this);
        }
        // qq登陆按钮
        qqButton = (ImageView) v.findViewById(R.id.layout_three_part_login_qq);
        if (qqButton != null) {
            qqButton.setOnClickListener(this);
        }
    }

    /**
     * 显示进度框
     *
     * @param text
     */
    void showLoading(String text) {
        // Dismissing first means each call replaces the previous dialog with one showing text, so
        // at most one LoadingDialog is held.
        dismissLoading();

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), text);
            loadingDialog.show();
        }
    }

    @Override
    public void onLoginFailed() {
        HandlerUtils.postRunnable(handler, new LoginFailTask(this));
    }

    @Override
    public void onLoginSuccess(String key, String value) {
        HandlerUtils.postRunnable(handler, new LoginRunnable(this, key, value));
    }

    @Override
    public void onLoginCancel() {
        HandlerUtils.postRunnable(handler, new LoginCancelTask(this));
    }

    @Override
    public void release() {
        // Queued login tasks are cleared before the handler reference is dropped.
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        // 隐藏进度框
        dismissLoading();
        // 微信登录按钮
        if (weixinButton != null) {
            weixinButton.setOnClickListener(null);
            weixinButton = null;
        }
        // qq登陆按钮
        if (qqButton != null) {
            qqButton.setOnClickListener(null);
            qqButton = null;
        }
        // 提示内容
        noticeText = null;
    }

    /**
     * 登陆方式 0表示为微信 1表示为qq
     */
    int loginType;

    /**
     * 微信登录
     */
    private void startWeixinLogin() {
        // The WeChat flow opens no dialog here. If the auth request cannot be sent, any dialog
        // still open is closed.
        boolean isSuccess = WeChatLoginManager.getInstance(getContext()).sendAuthRequest(this);
        if (!isSuccess) {
            dismissLoading();
        }
    }

    /**
     * qq登陆
     */
    private void startQqLogin() {
        // login casts the context to Activity, so this layout has to live in an Activity or a
        // ClassCastException follows.
        showLoading(getResources().getString(R.string.dlg_three_part_qq_login));
        // qq登陆
        QqLoginManager.getInstance(getContext()).login((Activity) getContext(), this);
    }

    /**
     * 第三方qq登陆回调用
     *
     * @param intent 执行qq登陆的回调
     */
    public void handleResultData(Intent intent) {
        // Passes the QQ result Intent to QqLoginManager with this layout as the LoginCallback.
        QqLoginManager.getInstance(getContext()).handleQqLoginResult(intent, this);
    }

    /**
     * 隐藏加载进度框
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 微信登录
            case R.id.layout_three_part_login_weixin:
                // loginType is set before the flow starts, so the tasks posted later read the
                // platform that was clicked.
                loginType = 0;
                startWeixinLogin();
                break;
            case R.id.layout_three_part_login_qq:
                loginType = 1;
                startQqLogin();
                break;
        }
    }

    private LoadingDialog loadingDialog;
    // 微信按钮
    private ImageView weixinButton;
    // QQ按钮
    private ImageView qqButton;

    /**
     * 设置提示内容
     *
     * @param tips
     */
    public void setNoticeText(int tips) {
        // Before inflation finishes, noticeText is null and both setNoticeText overloads do
        // nothing.
        if (noticeText != null) {
            noticeText.setText(tips);
        }
    }

    /**
     * 设置提示内容
     *
     * @param tips
     */
    public void setNoticeText(CharSequence tips) {
        if (noticeText != null) {
            noticeText.setText(tips);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children of an inflated layout are only available once inflation finishes, so the views
        // are looked up here.
        findViews(this);
    }

    private void handleMessage(Message msg) {

    }

}

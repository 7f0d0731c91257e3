/*
 * Runnable that ThreePartLoginLayout posts once a platform reports success, carrying the key and
 * secret it returned, and runs the protocol login with them.
 */
package com.garnorio.app.widget.login;

import android.app.Activity;

import com.garnorio.app.R;
import com.garnorio.m25258.login.QqLoginManager;
import com.garnorio.m25258.login.WeChatLoginManager;

/**
 * Description: 用于三方登录时执行登录的Runnable
 */
class LoginRunnable implements Runnable {
    final ThreePartLoginLayout layout;
    final String key;
    final String secret;

    LoginRunnable(ThreePartLoginLayout layout, String key, String secret) {
        this.layout = layout;
        this.key = key;
        this.secret = secret;
    }

    /**
     * Any dialog is replaced by the login prompt. Only loginType 0 and 1 go on: WeChat gets just
     * key, while QQ also gets secret and a QqLoginFinishListener that hides the dialog. Both
     * branches cast the context to Activity.
     */
    @Override
    public void run() {
        // 关闭进度框
        layout.dismissLoading();
        // 显示登录提示
        layout.showLoading(layout.getResources().getString(R.string.dlg_login));
        // 微信登录
        if (layout.loginType == 0) {
            // 通过微信登录获取的key协议登录
            WeChatLoginManager.getInstance(layout.getContext()).protocolLoginByWeChat((Activity) layout.getContext(), key);
        }
        // qq登陆
        else if (1 == layout.loginType) {
            // 通过qq登陆获取的key协议登录
            QqLoginManager.getInstance(layout.getContext()).protocolLoginByQq((Activity) layout.getContext(), key, secret, new QqLoginFinishListener(this));
        }

    }
}

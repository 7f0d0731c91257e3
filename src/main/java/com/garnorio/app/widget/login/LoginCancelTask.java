/*
 * Runnable that ThreePartLoginLayout posts to its handler when a third-party login is cancelled.
 */
package com.garnorio.app.widget.login;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

/**
 * Description:用于在登录被取消时提示
 */
class LoginCancelTask implements Runnable {
    final ThreePartLoginLayout layout;

    LoginCancelTask(ThreePartLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.dismissLoading();
        // The loading dialog is hidden first. loginType 0 then picks the WeChat cancel toast, 1
        // picks the QQ one, and any other value shows none.
        if (layout.loginType == 0) {
            ToastUtils.showLongToast(layout.getContext(), R.string.toast_wx_login_cancel);
        } else if (1 == layout.loginType) {
            ToastUtils.showLongToast(layout.getContext(), R.string.toast_qq_login_cancel);
        }
    }
}

/*
 * Runnable that ThreePartLoginLayout posts to its handler when a third-party login fails.
 */
package com.garnorio.app.widget.login;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

/**
 * Description:用于登录失败时提示
 */
class LoginFailTask implements Runnable {

    final ThreePartLoginLayout layout;

    LoginFailTask(ThreePartLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.dismissLoading();
        // The loading dialog is hidden first. loginType 0 then picks the WeChat failure toast, 1
        // picks the QQ one, and any other value shows no toast.
        if (layout.loginType == 0) {
            ToastUtils.showLongToast(layout.getContext(), R.string.toast_wx_login_fail);
        } else if (1 == layout.loginType) {
            ToastUtils.showLongToast(layout.getContext(), R.string.toast_qq_login_fail);
        }
    }
}

/*
 * Protocol listener for the QQ protocol login that hides the owning layout's loading dialog when
 * the request reports finish.
 */
package com.garnorio.app.widget.login;

import com.garnorio.pelrorel.http.ProtocolListener;

/**
 * Description: 用于三方qq平台的登录
 */
class QqLoginFinishListener extends ProtocolListener {

    final LoginRunnable task;

    QqLoginFinishListener(LoginRunnable task) {
        this.task = task;
    }

    @Override
    public void onFinish() {
        // 隐藏登录提示
        task.layout.dismissLoading();
    }
}

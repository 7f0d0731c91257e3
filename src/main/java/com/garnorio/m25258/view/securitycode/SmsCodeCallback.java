package com.garnorio.m25258.view.securitycode;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;

/**
 * Starts the count down once the code is sent; on an error shows the server message and lets the
 * user ask again.
 */
class SmsCodeCallback extends ProtocolListener {

    final SecurityCodeView view;

    SmsCodeCallback(SecurityCodeView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        super.onSuccess(response, data);
        view.startCountDown();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        ToastUtils.showLongToast(view.getContext(), errorMsg);
        view.stopCountDown();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        view.request = null;
    }
}

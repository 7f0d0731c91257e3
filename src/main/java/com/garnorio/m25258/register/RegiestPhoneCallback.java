/*
 * Follows the phone registration request through its lifecycle on RegiestPhoneFragment. It shows
 * the loading dialog at start and toasts the server message on error. On success it toasts and
 * closes the activity.
 */
package com.garnorio.m25258.register;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

/**
 * 手机注册
 */
class RegiestPhoneCallback extends ProtocolListener<String> {
    final RegiestPhoneFragment fragment;

    /**
     * 手机注册
     *
     * @param fragment 組件
     */
    RegiestPhoneCallback(RegiestPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Despite its name, this dismisses any old loading dialog and shows a fresh one.
        fragment.clearHandler();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        if (!fragment.isReleased()) {
            ToastUtils.showLongToast(fragment.activity, msg);
        }
    }

    @Override
    public void onSuccess(ApiResponse response, String body) {
        super.onSuccess(response, body);
        if (!fragment.isReleased()) {
            ToastUtils.showLongToast(fragment.activity,
                    R.string.toast_regiest_success);
            fragment.activity.finish();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!fragment.isReleased()) {
            fragment.dismissProgressDialog();
        }
        // The request reference is cleared even after release, so the fragment keeps no reference
        // to the finished request.
        fragment.registerTask = null;
    }
}

/*
 * Implements the SDK's IUiListener by showing one toast per outcome: cancel, complete or error.
 * The result object and the UiError details are not read.
 */
package com.garnorio.m25258.share;

import android.content.Context;

import com.garnorio.pelrorel.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享的回调
 */
public class ShareUiListener implements IUiListener {

    private Context context;

    public ShareUiListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(this.context, "分享取消~");
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.showToast(this.context, "分享成功~");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(this.context, "分享失败~");
    }
}

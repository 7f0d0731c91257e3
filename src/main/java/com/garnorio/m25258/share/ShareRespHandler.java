/*
 * Turns the SDK's BaseResp error code into a log line and a toast saying the share succeeded, was
 * cancelled or failed. On success it also calls the onShareSuccess hook.
 */
package com.garnorio.m25258.share;

import android.content.Context;
import android.util.Log;

import com.garnorio.pelrorel.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class ShareRespHandler {

    private Context context;

    public ShareRespHandler(Context context) {
        this.context = context;
    }

    /**
     * Empty hook run after the success toast; a subclass can override it to act on a successful
     * share.
     */
    public void onShareSuccess() {
    }

    public void onResp(BaseResp resp) {
        Log.i("TAG", "onResp");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:// 发送成功
                Log.i("TAG", "ERR_OK");
                ToastUtils.showToast(this.context, "分享成功~");
                onShareSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 分享取消
                Log.i("TAG", "ERR_USER_CANCEL");
                ToastUtils.showToast(this.context, "分享取消~");
                break;
            // Authorization denial and every other code share the failure branch. Its log text
            // always reads ERR_AUTH_DENIED, whatever the actual code was.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 拒绝授权
            default:
                Log.i("TAG", "ERR_AUTH_DENIED");
                ToastUtils.showToast(this.context, "分享失败~");
                break;
        }
    }
}

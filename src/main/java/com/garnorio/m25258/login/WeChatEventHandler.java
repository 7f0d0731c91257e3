/*
 * Wraps the caller's IWXAPIEventHandler so each WeChat response goes first to the caller, then to
 * any pending share callback, then to the pending login callback held by WeChatLoginManager.
 */
package com.garnorio.m25258.login;

import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

class WeChatEventHandler implements IWXAPIEventHandler {
    final WeChatLoginManager manager;
    final IWXAPIEventHandler handler;

    WeChatEventHandler(WeChatLoginManager manager, IWXAPIEventHandler handler) {
        this.manager = manager;
        this.handler = handler;
    }
    @Override
    public void onReq(BaseReq baseReq) {
        // The wrapped handler is called without a null check, so handleWeChatIntent needs a
        // non-null handler.
        handler.onReq(baseReq);
        Log.i("TAG", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        handler.onResp(baseResp);
        // 打印openid
        Log.i("TAG", "baseResp.openId:" + baseResp.openId);
        if (manager.wxCallback != null) {
            manager.wxCallback.onResp(baseResp);
        }
        // ERR_AUTH_DENIED falls through to default, so denial and every unlisted code end in
        // onLoginFailed.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.i("TAG", "ERR_OK");
                // Passes the auth code as the token, with an empty openId. The SendAuth.Resp cast
                // depends on handler being set only by sendAuthRequest, because share() clears it.
                if (manager.handler != null) manager.handler.onLoginSuccess(((SendAuth.Resp) baseResp).code, "");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("TAG", "ERR_USER_CANCEL");
                if (manager.handler != null) manager.handler.onLoginCancel();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("TAG", "ERR_USER_CANCEL");
            default:
                Log.i("TAG", "default");
                if (manager.handler != null) manager.handler.onLoginFailed();
        }
    }
}

/*
 * Holds the process-wide WeChat API object and one pending WeChat flow, either a login or a share.
 * sendAuthRequest stores the LoginCallback and clears the share handler, and share does the
 * reverse. WeChatEventHandler reads whichever one is set when handleWeChatIntent delivers a
 * response. A successful login yields an auth code. protocolLoginByWeChat sends that code to the
 * app server, and WeChatLoginCallback reports the reply.
 */
package com.garnorio.m25258.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.share.ShareRespHandler;
import com.garnorio.m25258.request.user.WechatLoginRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLoginManager {
    Context context;
    private static WeChatLoginManager instance = null;

    private IWXAPI api;

    LoginCallback handler;
    ShareRespHandler wxCallback;

    private WeChatLoginManager(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Only the context from the first call is kept; later arguments are ignored.
     */
    public static WeChatLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatLoginManager.class) {
                if (instance == null) {
                    instance = new WeChatLoginManager(context);
                }
            }
        }
        return instance;
    }

    public void registerApp() {
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void protocolLoginByWeChat(Activity activity, String code) {
        WechatLoginRequest protocolQqLogin = new WechatLoginRequest(context, code, new WeChatLoginCallback(this, activity));
        protocolQqLogin.send();
    }

    public void handleWeChatIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, new WeChatEventHandler(this, handler));
    }

    public boolean sendAuthRequest(LoginCallback callback) {
        // When WeChat is missing or too old, it shows a toast, returns false and leaves the
        // earlier callbacks as they were.
        if (isWeChatAvailable()) {
            handler = callback;
            wxCallback = null;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
            return true;
        } else {
            return false;
        }
    }

    public boolean isWeChatAvailable() {
        if (api.isWXAppInstalled()) {
            // Compares the installed app's supported API level with a fixed minimum. Anything
            // below it counts as unavailable.
            if (api.getWXAppSupportAPI() < 0x21020001) {
                ToastUtils.showLongToast(context, R.string.toast_wx_version_low);
                return false;
            }
        } else {
            ToastUtils.showLongToast(context, R.string.toast_wx_not_install);
            return false;
        }
        return true;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void share(ShareRespHandler wxCallback) {
        this.wxCallback = wxCallback;
        handler = null;
    }
}

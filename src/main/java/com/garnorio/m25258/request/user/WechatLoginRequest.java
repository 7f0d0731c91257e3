/*
 * Logs in with a WeChat authorization code. Parsing is inherited from LoginRequest, so a success
 * stores the user and starts a profile fetch.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.Map;

/**
 * 微信登录请求。
 *
 */
public class WechatLoginRequest extends LoginRequest {

    private String code;

    public WechatLoginRequest(Context context, String code, ProtocolListener listener) {
        super(context, null, null, listener);
        this.code = code;
    }

    @Override
    protected void prepareParams(Map map) {
        // This code is the only parameter sent.
        map.put("code", code);
    }

    @Override
    public String getResultKey() {
        return "user.loginByWechat";
    }
}

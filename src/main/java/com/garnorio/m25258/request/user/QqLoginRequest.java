/*
 * Logs in with a QQ authorization code and open id. Parsing is inherited from LoginRequest, so a
 * success stores the user just as a password login does.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.Map;

/**
 * QQ登录请求。
 *
 */
public class QqLoginRequest extends LoginRequest {

    private String code;
    private String openId;

    public QqLoginRequest(Context context, String code, String openId, ProtocolListener listener) {
        // Username and password stay null because prepareParams below replaces the credential
        // parameters.
        super(context, null, null, listener);
        this.code = code;
        this.openId = openId;
    }

    @Override
    protected void prepareParams(Map map) {
        map.put("code", code);
        map.put("openid", openId);
    }

    @Override
    public String getResultKey() {
        return "user.loginByQq";
    }
}

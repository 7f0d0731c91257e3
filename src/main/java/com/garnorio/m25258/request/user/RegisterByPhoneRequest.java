/*
 * Registers an account with a phone number, SMS code, password and nickname. Because parsing is
 * inherited from LoginRequest, a successful registration also logs the user in and fetches the
 * profile.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.Map;

/**
 * 手机号注册请求接口
 *
 */
public class RegisterByPhoneRequest extends LoginRequest {

    private String phone;
    /**
     * This is its own field, separate from LoginRequest's private password, which stays null.
     */
    private String password;
    private String smsCode;
    private String nickName;

    public RegisterByPhoneRequest(Context context, String phone, String smsCode, String password, String nickName, ProtocolListener listener) {
        super(context, null, null, listener);
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
        this.nickName = nickName;
    }

    /**
     * Replaces LoginRequest's parameters entirely; there is no super call.
     */
    @Override
    protected void prepareParams(Map map) {
        map.put("phone", phone);
        map.put("password", password);
        map.put("smsCode", smsCode);
        map.put("nickName", nickName);
    }

    @Override
    public String getResultKey() {
        return "user.registerByPhone";
    }
}

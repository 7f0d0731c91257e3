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
    private String password2;
    private String smsCode;
    private String nickName;

    public RegisterByPhoneRequest(Context context, String phone, String smsCode, String password2, String nickName, ProtocolListener listener) {
        super(context, null, null, listener);
        this.phone = phone;
        this.smsCode = smsCode;
        this.password2 = password2;
        this.nickName = nickName;
    }

    @Override
    protected void prepareParams(Map map) {
        map.put("phone", phone);
        // password2 is sent under the plain "password" key.
        map.put("password", password2);
        map.put("smsCode", smsCode);
        map.put("nickName", nickName);
    }

    @Override
    public String getResultKey() {
        return "user.registerByPhone";
    }
}

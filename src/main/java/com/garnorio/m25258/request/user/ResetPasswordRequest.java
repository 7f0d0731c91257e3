/*
 * Resets the password for a phone number using a validation code. No user token is asked for, and
 * the response body is ignored.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 通过手机号重置密码请求接口
 *
 */
public class ResetPasswordRequest extends ApiRequest {

    private String phone;
    private String validateCode;
    private String newPassword;

    public ResetPasswordRequest(Context context, String phone, String validateCode, String newPassword, ProtocolListener listener) {
        super(context, listener);
        this.phone = phone;
        this.validateCode = validateCode;
        this.newPassword = newPassword;
    }

    @Override
    protected Object parseData(String data) {
        return parseBody(data);
    }

    /**
     * Does not call super.prepareParams, so this request adds only phone, validateCode and
     * newPassword.
     */
    @Override
    protected void prepareParams(Map map) {
        map.put("phone", phone);
        map.put("validateCode", validateCode);
        map.put("newPassword", newPassword);
    }

    @Override
    public String getResultKey() {
        return "user.resetPasswordByPhone";
    }

    /**
     * Always null; the listener learns only whether the reset succeeded.
     */
    protected String parseBody(String data) {
        return null;
    }
}

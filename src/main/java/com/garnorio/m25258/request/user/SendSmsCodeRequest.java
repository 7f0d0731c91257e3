/*
 * Asks the server to send a verification code to the given phone number, which goes out as
 * "phone"; the response body is ignored.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 发送验证码请求接口
 *
 */
public class SendSmsCodeRequest extends ApiRequest {

    private String phone;

    public SendSmsCodeRequest(Context context, String phone, ProtocolListener listener) {
        super(context, listener);
        this.phone = phone;
    }

    @Override
    protected Object parseData(String data) {
        return parseBody(data);
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        map.put("phone", phone);
    }

    @Override
    public String getResultKey() {
        return "user.sendSmsCode";
    }

    /**
     * Always null, so only success or failure reaches the listener.
     */
    protected String parseBody(String data) {
        return null;
    }
}

/*
 * Changes the signed-in user's nickname by sending it as "nickName". A user token is required, and
 * the response body is ignored.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 修改用户昵称
 *
 */
public class ModifyNicknameRequest extends ApiRequest {

    private String nickName;

    public ModifyNicknameRequest(Context context, String nickName, ProtocolListener listener) {
        super(context, listener);
        this.nickName = nickName;
    }

    @Override
    protected Object parseData(String data) {
        return parseBody(data);
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        map.put("nickName", nickName);
    }

    @Override
    public String getResultKey() {
        return "user.modifyNickName";
    }

    /**
     * Always null, so callers learn only whether the change succeeded; no local user data is
     * updated here.
     */
    protected String parseBody(String data) {
        return null;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }
}

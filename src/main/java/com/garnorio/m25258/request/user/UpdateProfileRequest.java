/*
 * Updates the profile fields given as a map. Once the response is parsed, it posts a
 * ProfileRefreshTask to the main handler so the profile is fetched again.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.app.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新用户信息&资料 请求接口
 *
 */
public class UpdateProfileRequest extends ApiRequest {

    /**
     * Holds its own copy of the caller's entries, so later changes to the caller's map do not
     * affect this request; a null map means no extra fields.
     */
    private Map extraParams = new HashMap();

    public UpdateProfileRequest(Context context, Map extraParams, ProtocolListener listener) {
        super(context, listener);
        if (extraParams != null) {
            this.extraParams.putAll(extraParams);
        }
    }

    @Override
    protected Object parseData(String data) {
        // Returns null; the profile fetch runs later on the main handler, not inside parsing.
        MyApplication.getInstance().getMainHandler().post(new ProfileRefreshTask(this));
        return null;
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        // Added after the base parameters, so an extra entry with the same key overrides the base
        // value.
        map.putAll(extraParams);
    }

    @Override
    public String getResultKey() {
        return "user.updateProfile";
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }
}

/*
 * Base for the app's API requests. It adds the version code to the parameters and, when a
 * subclass's needUserToken returns true, the logged-in user's token. It derives the request path
 * from the result key, sends the parameters as one JSON object and decodes replies as UTF-8.
 * Subclasses supply getResultKey, and start only calls send.
 */
package com.garnorio.app.request;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.m25258.login.UserManager;
import com.garnorio.pelrorel.http.CachedProtocol;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.DeviceInfo;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用接口请求基类：公共参数、用户令牌、路径和参数编码
 */
public abstract class ApiRequest extends CachedProtocol {
    // 统计事件id
    protected List<String> eventIds = new ArrayList<String>();

    public ApiRequest(Context context, ProtocolListener listener) {
        super(context, listener);
    }

    public void addEventId(String id) {
        eventIds.add(id);
    }

    public void start() {
        send();
    }

    /**
     * 数据为空，或是JSON的null经optString得到的文字
     */
    protected boolean isEmptyOrInvalid(String data) {
        return TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data);
    }

    /**
     * 是否需要带上登录用户的令牌，默认不需要
     */
    protected boolean needUserToken() {
        return false;
    }

    @Override
    protected void prepareParams(Map params) {
        // Without a context the version code can't be read, so that parameter is left out.
        if (context != null) {
            params.put("versionCode", String.valueOf(DeviceInfo.getVersionCode(context)));
        }
        if (needUserToken()) {
            // The token is read when parameters are prepared, so it is the token of the user
            // logged in at send time.
            params.put("user_token", UserManager.getInstance().getToken());
        }
    }

    @Override
    protected String getPath() {
        // "user.login" -> "user/login"
        return getResultKey().replace('.', '/');
    }

    @Override
    protected String encryptParams(Map values) {
        // Each map entry becomes one JSON member and keeps the type it was put in with; for
        // example page "2" stays the string "2".
        return new JSONObject(values).toString();
    }

    @Override
    protected String decodeBody(byte[] body) throws UnsupportedEncodingException {
        return new String(body, "UTF-8");
    }
}

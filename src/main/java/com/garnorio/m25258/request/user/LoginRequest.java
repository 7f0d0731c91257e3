/*
 * Logs in with a username and password. On success, parseLoginResult stores the parsed user in
 * UserManager, marks the session logged in and starts a profile fetch. The QQ, WeChat and
 * phone-registration requests extend this class and replace only the parameters and the endpoint
 * key.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.login.ThirdPartyUser;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 登录请求接口
 *
 */
public class LoginRequest extends ApiRequest {

    private String username;
    private String password;

    public LoginRequest(Context context, String username, String password, ProtocolListener listener) {
        super(context, listener);
        this.password = password;
        this.username = username;
    }

    @Override
    protected Object parseData(String data) {
        return parseLoginResult(data);
    }

    /**
     * No super.prepareParams call: only the two credentials are added here.
     */
    @Override
    protected void prepareParams(Map map) {
        map.put("username", username);
        map.put("password", password);
    }

    @Override
    public String getResultKey() {
        return "user.login";
    }

    /**
     * Returns null, so listeners get no parsed data. UserProfileRequest needs a user token, so it
     * is sent only after the user and the login status have been stored.
     */
    protected String parseLoginResult(String data) {
        ThirdPartyUser user = ThirdPartyUser.parse(data);
        UserManager.getInstance().setUserInfoBean(user);
        UserManager.getInstance().setLoginStatus(true);
        // 请求用户信息
        new UserProfileRequest(MyApplication.instance, null).send();
        return null;
    }
}

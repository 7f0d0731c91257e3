/*
 * Fetches the signed-in user's detailed profile, copies its icon and current level into
 * UserManager, and then tells LocalDataManager that the user info changed; parseData itself
 * returns nothing.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.StringUtils;
import com.garnorio.m25258.observer.LocalDataManager;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.app.request.ApiRequest;

import org.json.JSONObject;

/**
 * 获取用户信息
 *
 */
public class UserProfileRequest extends ApiRequest {

    public UserProfileRequest(Context context, ProtocolListener listener) {
        super(context, listener);
    }

    @Override
    protected Object parseData(String data) {
        return parseProfile(data);
    }

    @Override
    public String getResultKey() {
        return "user.getDetailProfile";
    }

    /**
     * A missing field reads as an empty string. Any failure, such as a body that is not a JSON
     * object, is swallowed: the steps after the failing one do not run, and no change is
     * announced.
     */
    protected String parseProfile(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String icon = json.optString("icon");
            UserManager.getInstance().setUserIcon(StringUtils.nullToEmpty(icon));
            String levelUrl = json.optString("currentLevel");
            UserManager.getInstance().setCurrentLevel(StringUtils.nullToEmpty(levelUrl));
            // Runs only after both values are stored, so observers see the new icon and level
            // together.
            LocalDataManager.getInstance().notifyUserInfoChanged();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }
}

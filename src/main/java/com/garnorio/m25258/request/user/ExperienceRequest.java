/*
 * Reports a user action to the server under "actionType" so it can change the user's experience
 * value. postExperience is the fire-and-forget entry point, and the response body is ignored.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 增加用户经验值 请求接口
 *
 */
public class ExperienceRequest extends ApiRequest {

    private String actionType;

    /**
     * Does nothing when no user is logged in, since the request needs a user token. Otherwise it
     * sends with the application instance and no listener, so the result is not observed.
     */
    public static void postExperience(String actionType) {
        if (UserManager.getInstance().isLoggedIn()) {
            ExperienceRequest request = new ExperienceRequest(MyApplication.instance, actionType, null);
            request.send();
        }
    }

    public ExperienceRequest(Context context, String actionType, ProtocolListener listener) {
        super(context, listener);
        this.actionType = actionType;
    }

    @Override
    protected Object parseData(String data) {
        return parseBody(data);
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        map.put("actionType", actionType);
    }

    @Override
    public String getResultKey() {
        return "user.chgUserExperience";
    }

    /**
     * Always null; success or failure is the only outcome.
     */
    protected String parseBody(String data) {
        return null;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }
}

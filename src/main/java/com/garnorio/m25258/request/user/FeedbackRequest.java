/*
 * Sends a feedback message with its kind, text and contact details. It needs no user token, but it
 * attaches the user id when one is known.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 反馈消息 请求接口
 *
 */
public class FeedbackRequest extends ApiRequest {

    private String kindId;
    private String content;
    private String contact;
    private String contactType;

    public FeedbackRequest(Context context, String kindId, String content, String contactType, String contact, ProtocolListener listener) {
        super(context, listener);
        this.kindId = kindId;
        this.content = content;
        this.contact = contact;
        this.contactType = contactType;
    }

    @Override
    protected Object parseData(String data) {
        return parseBody(data);
    }

    /**
     * Does not call super.prepareParams, so this request adds only the fields put below.
     */
    @Override
    protected void prepareParams(Map map) {
        map.put("kindId", kindId);
        map.put("content", content);
        String userId = UserManager.getInstance().getUserId();
        // For anonymous users the id is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("contactType", contactType);
        map.put("contact", contact);
    }

    @Override
    protected boolean isSuccessful(ApiResponse response) {
        // Response code 1310 is accepted as success in addition to whatever the base class
        // accepts.
        return super.isSuccessful(response) || 1310 == response.code;
    }

    @Override
    public String getResultKey() {
        return "user.userFeedBack";
    }

    /**
     * Always null; the listener sees only success or failure.
     */
    protected String parseBody(String data) {
        return null;
    }
}

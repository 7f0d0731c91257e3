/*
 * Request that posts a new topic into a circle, with title, text and optional pictures, sent
 * asynchronously. It sends the user's token plus those fields, and hands the raw reply to
 * parseResponse for conversion.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.m25258.login.UserManager;

import java.util.Map;

/**
 *
 * 发帖请求
 *
 */
public class PostTopicRequest extends ApiRequest{

    private String circleId;
    private String title;
    private String content;
    private String pics;
    public PostTopicRequest(Context context, String circleId, String title, String content, String pics, ProtocolListener listener) {
        super(context, listener);
        this.circleId = circleId;
        this.title = title;
        this.content = content;
        this.pics = pics;
    }

    @Override
    protected Object parseData(String str) {
        return parseResponse(str);
    }

    @Override
    protected void prepareParams(Map map) {
        // The token comes from UserManager at send time. As in the comment request, pics is sent
        // only when non-empty, so an empty picture list leaves the parameter out rather than
        // sending a blank value.
        map.put("user_token", UserManager.getInstance().getToken());
        map.put("circleId", circleId);
        map.put("title", title);
        map.put("content", content);
        if (!TextUtils.isEmpty(pics)) {
            map.put("pics", pics);
        }
    }

    @Override
    public String getResultKey() {
        return "forum.my.postTopics";
    }

    protected String parseResponse(String str) {
        return null;
    }

    @Override
    protected boolean isAsync() {
        return true;
    }
}

/*
 * Builds the forum.my.addCircle call, which needs the user token and sends the caller's circleIds
 * string as the circleIds param. The response body is not read: parseData always returns null.
 */
package com.garnorio.m25258.community.forum.request;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 添加关注圈子的请求类
 */
public class AddCircleRequest extends ApiRequest {

    private String circleIds;

    public AddCircleRequest(Context context, String circleIds,ProtocolListener listener) {
        super(context, listener);
        this.circleIds = circleIds;
    }


    @Override
    protected Object parseData(String data) {
        return parseResult(data);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        // circleIds goes in as one string exactly as the caller gave it; nothing here splits or
        // checks it.
        params.put("circleIds", circleIds);
    }


    @Override
    public String getResultKey() {
        return "forum.my.addCircle";
    }

    protected String parseResult(String data) {
        return null;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }

}

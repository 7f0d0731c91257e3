/*
 * Loads one topic by id under forum.topic.detail and parses the body into a CommunityTopicBean.
 * needUserToken is left to the base class.
 */
package com.garnorio.m25258.community.forum.request;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityTopicBean;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailRequest extends ApiRequest {

    private String topicId;

    public TopicDetailRequest(Context context, String topicId,
                              ProtocolListener listener) {
        super(context, listener);

        this.topicId = topicId;

    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseBean(data);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("topicId", topicId);
    }


    /**
     * The body must be a single JSON object. An empty or array body makes the JSONObject
     * constructor throw JSONException, which propagates out of parseData.
     */
    protected CommunityTopicBean parseBean(String data) throws JSONException {
        return new CommunityTopicBean(new JSONObject(data));
    }

    @Override
    public String getResultKey() {
        return "forum.topic.detail";
    }

}

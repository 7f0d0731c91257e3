/*
 * Fetches the cover data of one topic by its slug. prepareParams sends topicSlug, and
 * parseTopicCover turns the response object into a ChannelBean.
 */
package com.garnorio.app.request.game;

import android.content.Context;

import com.garnorio.app.bean.game.ChannelBean;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题封面
 */
public class TopicCoverRequest extends ApiRequest {

    private String topicSlug;

    public TopicCoverRequest(Context c, String topicSlug, ProtocolListener listener) {
        super(c, listener);
        this.topicSlug = topicSlug;
    }

    @Override
    public String getResultKey() {
        return "content.topic.getTopicCoverData";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseTopicCover(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        // Uses the same topicSlug key as TopicAppListRequest.
        params.put("topicSlug", topicSlug);
    }

    /**
     * 解析专题封面
     */
    protected ChannelBean parseTopicCover(String d) throws JSONException {
        // Stays null when the inherited check rejects the string, so parseData can return null
        // here instead of a bean.
        ChannelBean channel = null;
        if (!isEmptyOrInvalid(d)) {
            JSONObject jObj = new JSONObject(d);
            channel = new ChannelBean(jObj);
        }
        return channel;
    }
}

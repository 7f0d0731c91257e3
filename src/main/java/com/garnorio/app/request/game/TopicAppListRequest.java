/*
 * Paged request for the apps in one topic, chosen by topicSlug. Besides mapping each array element
 * to a GameSummaryBean, parseTopicApps tags every bean with a key built from the first event id
 * and the item's absolute position across pages.
 */
package com.garnorio.app.request.game;

import android.content.Context;

import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.request.PagedRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app专题列表
 */
public class TopicAppListRequest extends PagedRequest {

    private String topicSlug;

    public TopicAppListRequest(Context c, int page,
                               int pageSize, String topicSlug,
                               ProtocolListener listener) {
        super(c, page, pageSize, listener);
        this.topicSlug = topicSlug;
    }

    @Override
    public String getResultKey() {
        return "content.topic.appList";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseTopicApps(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);

        params.put("topicSlug", topicSlug);

    }

    /**
     * 解析App专题列表
     */
    protected List parseTopicApps(String d) throws JSONException {
        List result = new ArrayList();
        if (!isEmptyOrInvalid(d)) {
            JSONArray jArray = new JSONArray(d);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                GameSummaryBean gameBean = new GameSummaryBean(jObj);
                // Any exception while building the key, for example from eventIds.get(0), is
                // swallowed. The bean is still added, keeping the status and extra it got from
                // parsing.
                try {
                    // Position counts from 1 across all pages. For page 3 with pageSize 20,
                    // element i = 4 gets 5 + 40 = 45.
                    int position = (i + 1) + (page - 1) * pageSize;
                    String positionKey = eventIds.get(0) + "_" + position;
                    gameBean.status = positionKey;
                    gameBean.extra = positionKey;
                } catch (Exception e) {
                }
                result.add(gameBean);
            }
        }
        return result;
    }
}

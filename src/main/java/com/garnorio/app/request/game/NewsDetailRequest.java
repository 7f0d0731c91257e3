/*
 * Fetches one news item by id. prepareParams sends the stored newsId under the key id together
 * with a fixed device type, and the response object becomes a GameNewsBean.
 */
package com.garnorio.app.request.game;

import android.content.Context;

import com.garnorio.app.bean.game.GameNewsBean;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取资讯详情
 */
public class NewsDetailRequest extends ApiRequest {

    private String newsId;

    public NewsDetailRequest(Context c, String newsId, ProtocolListener listener) {
        super(c, listener);
        this.newsId = newsId;
    }

    @Override
    public String getResultKey() {
        return "content.news.detailForWap";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseNewsDetail(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        // The key sent is id, not newsId, and deviceType is always android for this request.
        params.put("id", this.newsId);
        params.put("deviceType", "android");
    }

    /**
     * 解析资讯详情
     */
    protected GameNewsBean parseNewsDetail(String d) throws JSONException {
        // There is no emptiness check, so a blank or non-object string throws JSONException.
        JSONObject jObj = new JSONObject(d);
        return new GameNewsBean(jObj);
    }
}

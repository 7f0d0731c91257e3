/*
 * Paged video search by keyword, built like the game search. prepareParams adds the keyword to the
 * base parameters, and parseVideos maps each element of the response array to a VideoDetailBean.
 */
package com.garnorio.app.request.selection;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.video.VideoDetailBean;
import com.garnorio.app.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索视频
 */
public class SearchVideoListRequest extends PagedRequest {

    private String keyword;

    public SearchVideoListRequest(Context c, String keyword, int page,
                                  int pageSize,
                                  ProtocolListener listener) {
        super(c, page, pageSize, listener);
        this.keyword = keyword;
    }

    @Override
    public String getResultKey() {
        return "content.video.searchList";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseVideos(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        // Added after the base parameters, so it replaces any keyword entry the base may have put.
        params.put("keyword", keyword);
    }

    /**
     * 解析视频列表
     */
    protected List parseVideos(String d) throws JSONException {
        List result = new ArrayList();
        // There is no emptiness check here, so an empty or malformed response throws JSONException
        // rather than returning an empty list.
        JSONArray jArray = new JSONArray(d);
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObj = jArray.getJSONObject(i);
            VideoDetailBean videoBean = new VideoDetailBean(jObj);
            result.add(videoBean);
        }
        return result;
    }
}

/*
 * Fetches the search hot words. parseKeywords reads two optional arrays from the response object
 * and flattens them into one list of CoverTagBean, each holding only the tag text.
 */
package com.garnorio.app.request.selection;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.article.CoverTagBean;
import com.garnorio.app.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索热词
 */
public class SearchKeywordsRequest extends ApiRequest {

    public SearchKeywordsRequest(Context c, ProtocolListener listener) {
        super(c, listener);
    }

    @Override
    public String getResultKey() {
        return "common.search.keywords";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseKeywords(d);
    }

    /**
     * 解析热词
     */
    protected List parseKeywords(String d) throws JSONException {
        List result = new ArrayList();
        // The response must be a JSON object, so an empty string throws JSONException.
        JSONObject dd = new JSONObject(d);
        JSONArray appKeywordsArray = dd.optJSONArray("appKeywords");
        // A missing appKeywords array is skipped, not treated as an error. Its entries come first
        // in the result.
        if (appKeywordsArray != null) {
            for (int i = 0; i < appKeywordsArray.length(); i++) {
                CoverTagBean tagBean = new CoverTagBean();
                tagBean.tag = appKeywordsArray.getString(i);
                result.add(tagBean);
            }
        }
        // Video keywords are appended after the app ones. With 3 app words and 2 video words, the
        // list holds 5 tags, with the video words at indexes 3 and 4.
        JSONArray videoKeywordsArray = dd.optJSONArray("videoKeywords");
        if (videoKeywordsArray != null) {
            for (int i = 0; i < videoKeywordsArray.length(); i++) {
                CoverTagBean tagBean = new CoverTagBean();
                tagBean.tag = videoKeywordsArray.getString(i);
                result.add(tagBean);
            }
        }
        return result;
    }
}

/*
 * Fetches the first set of items in one selection section, sending the section id with a fixed
 * type. Each element of the response array becomes a CoverVideoBean, and for four known section
 * ids the bean's subtitle is overwritten with a fixed label for that section.
 */
package com.garnorio.app.request.selection;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.article.CoverVideoBean;
import com.garnorio.app.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏精选标题下的内容
 */
public class SelectionSectionRequest extends ApiRequest {

    private String sectionId;

    public SelectionSectionRequest(Context c, String sectionId, ProtocolListener listener) {
        super(c, listener);
        this.sectionId = sectionId;
    }

    @Override
    public String getResultKey() {
        return "content.selection.section";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseSection(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("section", sectionId);
        params.put("type", "1");
    }

    /**
     * 解析标题下的内容
     */
    protected List parseSection(String d) throws JSONException {
        List result = new ArrayList();
        // The response must be an array. There is no emptiness check, so a blank string throws
        // JSONException.
        JSONArray jArray = new JSONArray(d);
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObj = jArray.getJSONObject(i);
            CoverVideoBean item = new CoverVideoBean(jObj);
            // The comparison starts from the literal, so a null sectionId matches none of the ids.
            // Any other id leaves the subtitle as parsed from the JSON.
            if ("hot-movie".equals(sectionId)) {
                item.subtitle = "首页_热映大片";
            } else if ("selection-animation".equals(sectionId)) {
                item.subtitle = "首页_精选动画";
            } else if ("fire-storm-beauty".equals(sectionId)) {
                item.subtitle = "首页_火爆美女";
            } else if ("3D-movie".equals(sectionId)) {
                item.subtitle = "首页_全景推荐";
            }
            result.add(item);
        }
        return result;
    }

}

/*
 * Fetches the apps related to one package in a single unpaged call. The constructor keeps
 * packageId, prepareParams sends it, and parseRelatedApps maps each array element to a
 * GameSummaryBean.
 */
package com.garnorio.app.request.game;

import android.content.Context;

import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取相关应用
 */
public class RelatedAppsRequest extends ApiRequest {

    /**
     * Public and not final, so a caller can change it after construction. prepareParams sends
     * whatever value it holds at that time.
     */
    public String packageId;

    public RelatedAppsRequest(Context c,
                              String packageId, ProtocolListener listener) {
        super(c, listener);
        this.packageId = packageId;
    }

    @Override
    public String getResultKey() {
        return "content.game.relatedApps";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseRelatedApps(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("packageId", packageId);
    }

    /**
     * 解析关联的应用列表
     */
    protected List parseRelatedApps(String d) throws JSONException {
        List result = new ArrayList();
        // A string rejected by the inherited check yields an empty list rather than an exception.
        if (!isEmptyOrInvalid(d)) {
            JSONArray jArray = new JSONArray(d);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                GameSummaryBean gameBean = new GameSummaryBean(jObj);
                result.add(gameBean);
            }
        }
        return result;
    }
}

/*
 * Paged request for the evaluation list. parseData hands the response string to parseEvaluates,
 * which turns each element of a JSON array into an EntityGameDetailStrategyItemBean. Page and page
 * size go to the paged base class, and no extra parameters are added.
 */
package com.garnorio.app.request.game;

import android.content.Context;

import com.garnorio.app.bean.game.EntityGameDetailStrategyItemBean;
import com.garnorio.app.request.PagedRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取评测列表
 */
public class EvaluateListRequest extends PagedRequest {

    public EvaluateListRequest(Context c, int page,
                               int pageSize, ProtocolListener listener) {
        super(c, page, pageSize, listener);
    }

    @Override
    public String getResultKey() {
        return "content.news.getEvaluateList";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseEvaluates(d);
    }

    /**
     * 解析评测列表
     */
    protected List parseEvaluates(String d) throws JSONException {
        List result = new ArrayList();
        // When the string fails the inherited check, the parse is skipped and an empty list is
        // returned rather than null.
        if (!isEmptyOrInvalid(d)) {
            JSONArray jArray = new JSONArray(d);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                EntityGameDetailStrategyItemBean entityEvaluateItemBean = new EntityGameDetailStrategyItemBean(jObj);
                result.add(entityEvaluateItemBean);
            }
        }
        return result;
    }
}

/*
 * Fetches the game category list in one unpaged call. prepareParams adds a fixed categorySlug
 * after the base parameters, and parseData maps each JSON array element to a GameCategoryBean.
 */
package com.garnorio.app.request.game;

import android.content.Context;

import com.garnorio.app.bean.game.GameCategoryBean;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP分类
 */
public class GameCategoryListRequest extends ApiRequest {

    public GameCategoryListRequest(Context c, ProtocolListener listener) {
        super(c, listener);
    }

    @Override
    public String getResultKey() {
        return "content.category.getGameCategoryList";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseCategories(d);
    }

    @Override
    protected void prepareParams(Map params) {
        // Base parameters go in first and the fixed slug second, so with Map.put this value wins
        // if the base already set the same key.
        super.prepareParams(params);
        params.put("categorySlug", "android_standard_category");
    }

    /**
     * 解析APP分类列表
     */
    protected List parseCategories(String d) throws JSONException {
        List result = new ArrayList();
        // Input that fails the inherited check gives an empty list. A string that passes but is
        // not an array still throws JSONException from the JSONArray constructor.
        if (!isEmptyOrInvalid(d)) {
            JSONArray jArray = new JSONArray(d);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                GameCategoryBean categoryBean = new GameCategoryBean(jObj);
                result.add(categoryBean);
            }
        }
        return result;
    }
}

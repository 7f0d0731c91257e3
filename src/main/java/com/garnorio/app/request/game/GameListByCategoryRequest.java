/*
 * Paged request for the games in one category in a given ordering. The constructor stores
 * categoryId and ordering, prepareParams adds both after the base parameters, and parseGames turns
 * each array element into a GameSummaryBean.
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
 * 根据分类获取游戏
 */
public class GameListByCategoryRequest extends PagedRequest {

    /**
     * Both fields are set once in the constructor and read only in prepareParams, where they are
     * sent exactly as given.
     */
    private String categoryId;
    private String ordering;

    public GameListByCategoryRequest(Context c, int page, int pageSize, String categoryId, String ordering, ProtocolListener listener) {
        super(c, page, pageSize, listener);
        this.categoryId = categoryId;
        this.ordering = ordering;
    }

    @Override
    public String getResultKey() {
        return "content.category.getGameList";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseGames(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("categoryId", categoryId);
        params.put("ordering", ordering);
    }

    /**
     * 解析游戏列表
     */
    protected List parseGames(String d) throws JSONException {
        List result = new ArrayList();
        // An empty list, not null, comes back when the inherited check rejects the string.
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

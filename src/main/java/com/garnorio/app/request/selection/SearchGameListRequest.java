/*
 * Paged game search by keyword. The constructor keeps the keyword, prepareParams sends it with the
 * base paging parameters, and parseGames turns the response array into GameSummaryBean objects in
 * order.
 */
package com.garnorio.app.request.selection;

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
 * 搜索App
 */
public class SearchGameListRequest extends PagedRequest {

    private String keyword;

    /**
     * The keyword comes before page and pageSize here, as in the video search. The category and
     * topic requests take their extra arguments after them.
     */
    public SearchGameListRequest(Context c, String keyword, int page,
                                 int pageSize,
                                 ProtocolListener listener) {
        super(c, page, pageSize, listener);
        this.keyword = keyword;
    }

    @Override
    public String getResultKey() {
        return "content.game.searchGameList";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseGames(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("keyword", keyword);
    }

    /**
     * 解析游戏列表
     */
    protected List parseGames(String d) throws JSONException {
        List result = new ArrayList();
        // There is no isEmptyOrInvalid check, so an empty or non-array response throws
        // JSONException instead of giving an empty list.
        JSONArray jArray = new JSONArray(d);
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObj = jArray.getJSONObject(i);
            GameSummaryBean gameBean = new GameSummaryBean(jObj);
            result.add(gameBean);
        }
        return result;
    }
}

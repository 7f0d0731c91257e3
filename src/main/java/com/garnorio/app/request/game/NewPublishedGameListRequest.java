/*
 * Paged request for newly published games, with no parameters beyond those of the paged base
 * class. parseData passes the response to parseGames, which yields a list of GameSummaryBean in
 * array order.
 */
package com.garnorio.app.request.game;

import android.content.Context;

import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.request.PagedRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏中心新游
 */
public class NewPublishedGameListRequest extends PagedRequest {

    public NewPublishedGameListRequest(Context c, int page, int pageSize, ProtocolListener listener) {
        super(c, page, pageSize, listener);
    }

    @Override
    public String getResultKey() {
        return "content.game.getNewPublishedGameList";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseGames(d);
    }

    /**
     * 解析新游
     */
    protected List parseGames(String d) throws JSONException {
        List result = new ArrayList();
        // If the inherited check rejects the string, the method returns an empty list. Otherwise
        // each array element must be a JSON object, or getJSONObject throws.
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

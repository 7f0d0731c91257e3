/*
 * Lists the user's bookmarked games page by page, turning each element of the response array into
 * a GameSummaryBean.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.bean.game.GameSummaryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取我收藏的游戏  请求接口
 *
 */
public class GameBookmarkListRequest extends BaseBookmarkListRequest {

    public GameBookmarkListRequest(Context context, String resType, int startPage, int maxCount, ProtocolListener listener) {
        super(context, resType, startPage, maxCount, listener);
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseGameBookmarks(data);
    }

    /**
     * When isEmptyOrInvalid rejects the body, an empty list is returned without parsing. A
     * non-object element still throws JSONException and discards the list.
     */
    protected List parseGameBookmarks(String data) throws JSONException {
        List list = new ArrayList();
        if (!isEmptyOrInvalid(data)) {
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++) {
                GameSummaryBean gameSummaryBean = new GameSummaryBean(arr.getJSONObject(i));
                list.add(gameSummaryBean);
            }
        }
        return list;
    }
}

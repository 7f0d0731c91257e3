/*
 * Lists the user's bookmarked items of the given resource type one page at a time, turning each
 * element of the response array into a VideoDetailBean.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.VideoDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取我收藏的内容  请求接口
 *
 */
public class BookmarkItemListRequest extends BaseBookmarkListRequest {

    public BookmarkItemListRequest(Context context, String resType, int startPage, int maxCount, ProtocolListener listener) {
        super(context, resType, startPage, maxCount, listener);
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseBookmarkItems(data);
    }

    /**
     * A null or empty body gives an empty list. Otherwise each element must be a JSON object, or
     * getJSONObject throws JSONException and no partial list is returned.
     */
    protected List parseBookmarkItems(String data) throws JSONException {
        List list = new ArrayList();
        if (!TextUtils.isEmpty(data)) {
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++) {
                VideoDetailBean videoDetailBean = new VideoDetailBean(arr.getJSONObject(i));
                list.add(videoDetailBean);
            }
        }
        return list;
    }
}

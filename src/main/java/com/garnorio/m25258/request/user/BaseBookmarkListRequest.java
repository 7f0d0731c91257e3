/*
 * Shared base for paged "my bookmarks" queries. It sends the resource type and requires a user
 * token, while each subclass decides through parseData how the returned items are parsed.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.PagedRequest;

import java.util.Map;

/**
 * 获取我收藏的内容  请求接口
 *
 */
public abstract class BaseBookmarkListRequest extends PagedRequest {

    /**
     * Sent as "resType" to pick which kind of bookmarked resource is listed.
     */
    private String resType;

    public BaseBookmarkListRequest(Context context, String resType, int startPage, int maxCount, ProtocolListener listener) {
        super(context, startPage, maxCount, listener);
        this.resType = resType;
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        map.put("resType", resType);
    }

    @Override
    public String getResultKey() {
        return "user.bookmarkList";
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }
}

/*
 * Adds, cancels or checks a bookmark for the signed-in user. The action code picks both the
 * endpoint and the id parameter name, and the response body itself is ignored.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 添加/取消/查询收藏
 *
 */
public class BookmarkRequest extends ApiRequest {

    private String resType;
    private String resId;
    /**
     * 1 adds, 2 cancels and 3 checks; any other value falls back to adding.
     */
    private int action;

    public BookmarkRequest(Context context, String resType, String resId, int action, ProtocolListener listener) {
        super(context, listener);
        this.resType = resType;
        this.resId = resId;
        this.action = action;
    }

    @Override
    protected Object parseData(String data) {
        return parseBody(data);
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        // Cancelling sends the id under "resIds"; the other actions send it under "resId".
        if (action == 2) {
            map.put("resIds", resId);
        } else {
            map.put("resId", resId);
        }
        map.put("resType", resType);
    }

    @Override
    protected boolean isSuccessful(ApiResponse response) {
        // Besides whatever the base class accepts, a response with code 2004 also counts as
        // success.
        return super.isSuccessful(response) || 2004 == response.code;
    }

    @Override
    public String getResultKey() {
        return action == 1 ? "user.addBookmark" :
                (action == 2 ? "user.cancelBookmark" : (action == 3 ? "user.hasBookmark" : "user.addBookmark"));
    }

    /**
     * Always null, so listeners learn only whether the call succeeded or failed.
     */
    protected String parseBody(String data) {
        return null;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }
}

/*
 * Loads one page of comments for a video or a game. The type chosen at construction picks both the
 * endpoint key and the id parameter, and parseComments turns the response array into CommentBean
 * objects.
 */
package com.garnorio.m25258.request.comment;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.CommentBean;
import com.garnorio.app.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 视频/游戏相关评论列表 请求接口
 *
 */
public class CommentListRequest extends PagedRequest {

    /**
     * 1 means a video; any other value is treated as a game.
     */
    private int type;
    private String targetId;

    public CommentListRequest(Context context, int type, String targetId, int startPage, int maxCount, ProtocolListener listener) {
        super(context, startPage, maxCount, listener);
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseComments(data);
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        // For example, type 1 with id "42" sends videoId=42, while type 2 sends packageId=42.
        if (type == 1) {
            map.put("videoId", targetId);
        } else {
            map.put("packageId", targetId);
        }
    }

    @Override
    public String getResultKey() {
        return type == 1 ? "content.video.relatedComment" : "content.game.getCommentList";
    }

    protected List parseComments(String data) throws JSONException {
        List list = new ArrayList();
        // A null or empty body yields an empty list rather than a parse error.
        if (!TextUtils.isEmpty(data)) {
            JSONArray arr = new JSONArray(data);
            for (int i = 0; i < arr.length(); i++) {
                list.add(new CommentBean(arr.getJSONObject(i)));
            }
        }
        return list;
    }
}

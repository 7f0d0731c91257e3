/*
 * Posts a comment on a video or a game for the logged-in user. Type 1 selects the video endpoint
 * and "videoId", and any other type selects the game endpoint and "packageId". The response is
 * read back as the created CommentBean.
 */
package com.garnorio.m25258.request.comment;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.CommentBean;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送视频/游戏相关评论 请求接口
 *
 */
public class PostCommentRequest extends ApiRequest {

    private String comment;
    private String targetId;
    private int type;

    public PostCommentRequest(Context context, int type, String targetId, String comment, ProtocolListener listener) {
        super(context, listener);
        this.comment = comment;
        this.targetId = targetId;
        this.type = type;
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseComment(data);
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        if (type == 1) {
            map.put("videoId", targetId);
        } else {
            map.put("packageId", targetId);
        }
        // Sent as given, after the target id; no length or emptiness check happens here.
        map.put("comment", comment);
    }

    /**
     * The body must be a single JSON object; anything else throws JSONException.
     */
    protected CommentBean parseComment(String data) throws JSONException {
        return new CommentBean(new JSONObject(data));
    }

    @Override
    public String getResultKey() {
        return type == 1 ? "content.video.postComment" : "content.game.postComment";
    }

    /**
     * This request is sent with the user token.
     */
    @Override
    protected boolean needUserToken() {
        return true;
    }
}

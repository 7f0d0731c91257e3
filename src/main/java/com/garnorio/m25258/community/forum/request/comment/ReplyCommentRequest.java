/*
 * Posts a reply to a comment under forum.topic.replyComment with the user token. It sends
 * commentId, the reply content and replyToUserId, and parses the answer into a CommunityReplyBean.
 */
package com.garnorio.m25258.community.forum.request.comment;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复一个评论请求
 */
public class ReplyCommentRequest extends ApiRequest {

    private String commentId;
    private String content;
    private String replyToUserId;

    public ReplyCommentRequest(Context context, String commentId,
                               String content, String replyToUserId,
                               ProtocolListener listener) {
        super(context, listener);

        this.commentId = commentId;
        this.content = content;
        this.replyToUserId = replyToUserId;

    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseBean(data);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("commentId", commentId);
        params.put("content", content);
        // All three values go in as given, with no checks here.
        params.put("replyToUserId", replyToUserId);
    }


    /**
     * The body must be one JSON object describing the new reply. An empty or array body throws
     * JSONException out of parseData.
     */
    protected CommunityReplyBean parseBean(String data) throws JSONException {
        return new CommunityReplyBean(new JSONObject(data));
    }

    @Override
    public String getResultKey() {
        return "forum.topic.replyComment";
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }

}

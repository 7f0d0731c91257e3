/*
 * Requests one page of replies to a comment under forum.topic.commentReplyList. It adds commentId
 * to the params the paged base class prepares and turns the body into a single
 * CommunityCommentBean.
 */
package com.garnorio.m25258.community.forum.request;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.app.request.PagedRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求某条评论的回复列表
 */
public class CommentReplyListRequest extends PagedRequest {

    private String commentId;

    public CommentReplyListRequest(Context context, String commentId,
                                   int page, int pageSize,
                                   ProtocolListener listener) {
        super(context, page, pageSize, listener);

        this.commentId = commentId;

    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseBean(data);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("commentId", commentId);
    }


    /**
     * The whole body must be one JSON object, not an array. An empty string makes the JSONObject
     * constructor throw JSONException, which parseData passes on.
     */
    protected CommunityCommentBean parseBean(String data) throws JSONException {
        return new CommunityCommentBean(new JSONObject(data));
    }

    @Override
    public String getResultKey() {
        return "forum.topic.commentReplyList";
    }

}

/*
 * Sends a praise for one comment under forum.topicComment.praise with the user token. When
 * parsing, it records the praise locally in CommentPraisePrefs for the current user id.
 */
package com.garnorio.m25258.community.forum.request;

import android.content.Context;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.community.parse.CommentPraisePrefs;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 赞一个评论（回复）请求
 */
public class PraiseCommentRequest extends ApiRequest {

    private String commentId;

    public PraiseCommentRequest(Context context, String commentId,
                                ProtocolListener listener) {
        super(context, listener);

        this.commentId = commentId;
    }

    @Override
    protected Object parseData(String data) {
        return handleResponse(data);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("commentId", commentId);
    }

    @Override
    protected boolean isSuccessful(ApiResponse response) {
        // Code 4001 is accepted as well as whatever the base class counts as success.
        return super.isSuccessful(response) || (4001 == response.code);
    }

    @Override
    public String getResultKey() {
        return "forum.topicComment.praise";
    }

    /**
     * The body is ignored. The save always runs with this request's commentId and UserManager's
     * current user id, and null is returned.
     */
    protected String handleResponse(String data) {
        CommentPraisePrefs.savePraise(context, commentId, UserManager.getInstance().getUserId());
        return null;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }

}

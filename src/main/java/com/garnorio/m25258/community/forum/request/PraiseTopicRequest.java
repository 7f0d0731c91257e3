/*
 * Sends a praise for one topic under forum.topic.praise with the user token, adding topicId to the
 * params. parseData then records the praise locally rather than reading the body.
 */
package com.garnorio.m25258.community.forum.request;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.community.parse.SubjectPraisePrefs;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 赞一个主题帖子请求
 */
public class PraiseTopicRequest extends ApiRequest {

    private String topicId;

    public PraiseTopicRequest(Context context, String topicId,
                              ProtocolListener listener) {
        super(context, listener);

        this.topicId = topicId;
    }

    @Override
    protected Object parseData(String data) {
        // Because handleResponse does the local save, every call to parseData writes to
        // SubjectPraisePrefs even though the response text is never read.
        return handleResponse(data);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("topicId", topicId);
    }

    @Override
    public String getResultKey() {
        return "forum.topic.praise";
    }

    /**
     * Stores the praise in SubjectPraisePrefs under topicId and the current user id. It always
     * returns null.
     */
    protected String handleResponse(String data) {
        SubjectPraisePrefs.savePraise(context, topicId, UserManager.getInstance().getUserId());
        return null;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }

}

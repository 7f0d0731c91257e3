/*
 * Request that posts a comment to a topic. It sends the user's token, the topic id, the text and
 * optional picture references, then turns the JSON object reply into a CommunityCommentBean.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.m25258.login.UserManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCommentRequest extends ApiRequest {
    private String topicId;
    private String content;
    private String pics;

    public PostCommentRequest(Context context, String topicId, String content, String pics, ProtocolListener listener) {
        super(context, listener);
        this.topicId = topicId;
        this.content = content;
        this.pics = pics;

    }

    @Override
    protected Object parseData(String str) throws JSONException {
        return parseComment(str);
    }

    @Override
    protected void prepareParams(Map map) {
        // The token is read from UserManager when parameters are built, not at construction. The
        // pics parameter is left out entirely when it is null or empty.
        map.put("user_token", UserManager.getInstance().getToken());
        map.put("topicId", topicId);
        map.put("content", content);
        if (!TextUtils.isEmpty(pics)) {
            map.put("pics", pics);
        }
    }

     /**
      * Throws JSONException if the reply is not a JSON object; parseData passes that on to the
      * caller.
      */
     protected CommunityCommentBean parseComment(String str) throws JSONException {
        JSONObject object = new JSONObject(str);
        return new CommunityCommentBean(object);
    }

    @Override
    public String getResultKey() {
        return "forum.topic.postComment";
    }
}

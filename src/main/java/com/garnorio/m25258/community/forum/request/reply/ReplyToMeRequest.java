/*
 * Loads a page of replies sent to the current user under forum.my.replyToMe. It needs the user
 * token and adds no params beyond paging. Each element of the JSON array body becomes a
 * CommunityReplyMessageBean, the same bean type MyReplyToRequest uses.
 */
package com.garnorio.m25258.community.forum.request.reply;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityReplyMessageBean;
import com.garnorio.app.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取回复我的请求
 */
public class ReplyToMeRequest extends PagedRequest {

    public ReplyToMeRequest(Context context,
                            int page, int pageSize,
                            ProtocolListener listener) {
        super(context, page, pageSize, listener);
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseResult(data);
    }

    @Override
    public String getResultKey() {
        return "forum.my.replyToMe";
    }

    protected List parseResult(String data) throws JSONException {
        List rs = new ArrayList();
        // A null or empty body yields an empty list. Otherwise every element must be a JSON object
        // or getJSONObject throws.
        if (!TextUtils.isEmpty(data)) {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                CommunityReplyMessageBean bean = new CommunityReplyMessageBean(
                        array.getJSONObject(i));
                rs.add(bean);
            }
        }
        return rs;
    }

    @Override
    protected boolean needUserToken() {
        return true;
    }

}

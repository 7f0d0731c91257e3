/*
 * Loads a page of topics in one of three modes: my topics, recommended topics, or the topics of
 * one circle. The isMine flag and the circleId value together decide both the result key and the
 * extra params. The body is read as a JSON array of CommunityTopicBean.
 */
package com.garnorio.m25258.community.forum.request;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityTopicBean;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.app.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取主题列表（推荐主题、某圈子下的主题或我的主题）的请求
 */
public class TopicListRequest extends PagedRequest {

    private String circleId;
    /**
     * False until showMyTopics sets it. It must be set before the params and key are built, and
     * when true it overrides circleId.
     */
    private boolean isMine;

    public TopicListRequest(Context context, String circleId,
                            int page,int pageSize, ProtocolListener listener) {
        super(context, page, pageSize,listener);
        this.circleId = circleId;
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseResult(data);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        // In my-topics mode the token is put by hand as user_token and circleId is left out. In
        // recommend mode no circleId is sent.
        if (isMine) {
            params.put("user_token", UserManager.getInstance().getToken());
        } else {
            if (!"recommend".equals(circleId)) {
                params.put("circleId", circleId);
            }
        }
    }

    @Override
    public String getResultKey() {
        // Example: with isMine false, circleId "recommend" gives forum.recommend.topics and
        // circleId "12" gives forum.circle.topics. With isMine true the key is forum.my.topics
        // whatever circleId is.
        return isMine ?
                "forum.my.topics" :
                ("recommend".equals(circleId) ?
                        "forum.recommend.topics" :
                        "forum.circle.topics");
    }

    /**
     * A null or empty body gives an empty list; a non-array body or a non-object element throws
     * JSONException.
     */
    protected List parseResult(String data) throws JSONException {
        List rs = new ArrayList();
        if (!TextUtils.isEmpty(data)) {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                CommunityTopicBean bean = new CommunityTopicBean(array.getJSONObject(i));
                rs.add(bean);
            }
        }
        return rs;
    }

    // 设定为展示我的主题列表
    public void showMyTopics() {
        isMine = true;
    }
}

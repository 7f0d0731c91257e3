/*
 * Loads a page of comments for one topic under forum.topic.relatedComment, sending topicId and,
 * when set, an orderType. The body is read as a JSON array, and each element becomes a
 * CommunityCommentBean.
 */
package com.garnorio.m25258.community.forum.request;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.app.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取帖子的评论回复列表的请求
 */
public class TopicRelatedCommentsRequest extends PagedRequest {

    private String topicId;
    /**
     * Null until setOrderType is called. The call must happen before the params are built to have
     * any effect.
     */
    private String orderType;

    public TopicRelatedCommentsRequest(Context context, String topicId,
                                       int page, int pageSize,
                                       ProtocolListener listener) {
        super(context, page, pageSize, listener);

        this.topicId = topicId;
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseResult(data);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("topicId", topicId);
        // 评论排序："floor_desc" 倒序，空为默认顺序
        if (!TextUtils.isEmpty(orderType)) {
            params.put("orderType", orderType);
        }
    }

    /**
     * The value is sent as given; null or empty keeps orderType out of the params.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public String getResultKey() {
        return "forum.topic.relatedComment";
    }

    /**
     * A null or empty body gives an empty list rather than an error. A non-array body or a
     * non-object element throws JSONException.
     */
    protected List parseResult(String data) throws JSONException {
        List rs = new ArrayList();
        if (!TextUtils.isEmpty(data)) {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                CommunityCommentBean bean = new CommunityCommentBean(array.getJSONObject(i));
                rs.add(bean);
            }
        }
        return rs;
    }

}

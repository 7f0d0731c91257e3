/*
 * Fetches a page of circles from whatever API method the caller names. That name is both the
 * result key and the switch for the user token, and the body is read as a JSON array of
 * CommunityCircleBean.
 */
package com.garnorio.m25258.community.forum.request;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.bean.CommunityCircleBean;
import com.garnorio.app.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取圈子列表的请求，接口名由调用方传入
 */
public class MyCirclesRequest extends PagedRequest {

    private List circles = new ArrayList();

    private String apiMethod;

    public MyCirclesRequest(Context context,String apiMethod,
                                       int page, int pageSize,
                                       ProtocolListener listener) {
        super(context, page, pageSize, listener);
        this.apiMethod = apiMethod;
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseList(data);
    }

    @Override
    public String getResultKey() {
        return apiMethod;
    }

    @Override
    protected boolean needUserToken() {
        // Only the exact name forum.my.circles asks for a token; any other method, including null,
        // goes without one.
        return "forum.my.circles".equals(apiMethod);
    }

    protected List parseList(String data) throws JSONException {
        List list = new ArrayList();
        // A null or empty body yields an empty list; each array element must be an object or
        // getJSONObject throws JSONException.
        if (!TextUtils.isEmpty(data)) {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                CommunityCircleBean bean = new CommunityCircleBean(array.getJSONObject(i));
                list.add(bean);
            }
        }
        return list;
    }

}

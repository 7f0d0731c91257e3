/*
 * Adds page and pageSize to ApiRequest's common parameters. Both are sent as strings; for example
 * page 2 with size 20 is sent as "2" and "20".
 */
package com.garnorio.app.request;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.Map;

/**
 * 分页请求基类，页码从1开始
 */
public abstract class PagedRequest extends ApiRequest {
    protected int page;
    protected int pageSize;

    public PagedRequest(Context context, int page, int pageSize, ProtocolListener listener) {
        super(context, listener);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
    }
}

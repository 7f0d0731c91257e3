/*
 * Handles the newspaper request that starts HomeFragment's loading chain. On success the list is
 * passed to the newspaper layout, loadStep becomes 1 and loadData runs the next step. On error the
 * empty layout is shown.
 */
package com.garnorio.m25258.fragment;

import java.util.List;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

/**
 * HomeFragment 获取报纸数据的回调
 */
class NewsPaperCallback extends ProtocolListener {
    /**
     * 父级
     */
    final HomeFragment fragment;

    NewsPaperCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        if (!this.fragment.isDestroyed()) {
            this.fragment.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        List result = (List) data;
        this.handleNewsData(response, result);
    }

    /**
     * 获取报纸数据成功
     */
    public void handleNewsData(ApiResponse response, List data) {
        // Unlike CategoryCallback this handler does not call super.onSuccess; once the fragment is
        // destroyed nothing is changed.
        if (!this.fragment.isDestroyed()) {
            // 设置首页报纸数据
            this.fragment.newsPaperLayout.setNewsPaperBean(data);
            this.fragment.loadStep = 1;
            this.fragment.loadData(this.fragment.context);
        }
    }
}

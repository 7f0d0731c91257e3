/*
 * Handles the response for the home page game list. On success the list is added as the game
 * section and the loading view is hidden, without calling loadData again. On error the empty
 * layout is shown, unless the fragment is destroyed.
 */
package com.garnorio.m25258.fragment;

import java.util.List;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

/**
 * HomeFragment 获取列表数据的回调
 */
class ListDataCallback extends ProtocolListener {
    /**
     * 父级
     */
    final HomeFragment fragment;

    ListDataCallback(HomeFragment fragment) {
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
        this.handleListData(response, result);
    }

    /**
     * 获取列表数据成功
     */
    public void handleListData(ApiResponse response, List data) {
        // Returning early on a destroyed fragment keeps its views untouched; unlike
        // CategoryCallback, this success path does not call super.onSuccess.
        if (this.fragment.isDestroyed()) {
            return;
        }
        // 添加数据到列表
        this.fragment.addGameSection(data);
        this.fragment.hideLoading();
    }
}

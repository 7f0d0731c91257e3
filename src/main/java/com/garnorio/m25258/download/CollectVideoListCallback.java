/*
 * Handles the first page of the favorite-video list. The returned items are appended to
 * FavoriteVideoFragment, and scroll loading is enabled only when a full page of 10 came back. The
 * fragment then shows either the empty message or the list, and a request error shows the empty
 * layout instead.
 */
package com.garnorio.m25258.download;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * FavoriteVideoFragment的列表加载监听器
 */
class CollectVideoListCallback extends ProtocolListener {


    final FavoriteVideoFragment fragment;

    CollectVideoListCallback(FavoriteVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object result) {
        onListLoaded(response, (List) result);
    }

    public void onListLoaded(ApiResponse response, List list) {
        if (!fragment.isFinishing()) {
            fragment.addItems(list);
            fragment.notifyDataChanged();
            // 如果列表数据等于一页的数量，则允许滚动加载
            if (10 == list.size()) {
                fragment.addScrollListener();
            }
            // 判断当前列表的数据
            if (fragment.isDataEmpty()) {
                // 列表为空时显示提示信息
                fragment.showMessage("还没有收藏视频~");
            } else {
                // 列表不为空时隐藏加载界面
                fragment.hideLoading();
            }
        }
    }

    @Override
    public void onError(int resultCode, String resultData) {
        if (! fragment.isFinishing()){
            fragment.showEmptyLayout();
        }
    }
}

/*
 * Handles each further page of favorites requested while scrolling: items are appended, paging
 * stops once a page has other than 10 items, and onFinish hides the footer and clears
 * fragment.loader.
 */
package com.garnorio.m25258.download;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * FavoriteVideoFragment的刷新数据监听器
 */
class CollectVideoRefreshCallback extends ProtocolListener {


    final FavoriteVideoFragment fragment;

    CollectVideoRefreshCallback(FavoriteVideoFragment fragment) {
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
            // 如果列表数据不足一页，则不允许滚动加载
            if (10 != list.size()) {
                fragment.removeScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        if (!fragment.isFinishing()){
            fragment.showFooter(false);
        }
        // Cleared even when the fragment is finishing; only the footer step checks that.
        fragment.loader = null;
    }
}

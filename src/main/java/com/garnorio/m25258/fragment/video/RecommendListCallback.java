/*
 * Appends one loaded page to a VideoItemListFragment and refreshes it. Exactly 12 items attaches
 * the scroll listener for more pages, and an empty list shows a blank message instead of hiding
 * the loading view. Errors show the empty layout and, unlike the other callbacks, do not call the
 * superclass onError.
 */
package com.garnorio.m25258.fragment.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 方法回调 列表加载
 */
class RecommendListCallback extends ProtocolListener {

    final VideoItemListFragment fragment;

    RecommendListCallback(VideoItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (!fragment.isDestroyed()) {
            fragment.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object o) {
        onListLoaded(response, (List) o);
    }

    public void onListLoaded(ApiResponse response, List entity) {
        if (!fragment.isDestroyed()) {
            fragment.addItems(entity);
            fragment.notifyDataChanged();
            if (entity.size() == 12) {
                fragment.addScrollListener();
            }
            if (entity.isEmpty()) {
                fragment.showMessage("");
            } else {
                fragment.hideLoading();
            }
        }
    }
}

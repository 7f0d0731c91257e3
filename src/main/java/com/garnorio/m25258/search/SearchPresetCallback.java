/*
 * Handles the hot-keyword request for SearchPresetFragment. An error shows the empty layout. On
 * success each keyword is added as a clickable item and loading is hidden. Nothing is done once
 * the fragment is detached.
 */
package com.garnorio.m25258.search;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.article.CoverTagBean;

import java.util.List;

/**
 * 搜索预设请求适配
 */
class SearchPresetCallback extends ProtocolListener {

    final SearchPresetFragment fragment;

    SearchPresetCallback(SearchPresetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String message) {
        if (!fragment.isDetached()) {
            fragment.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object item) {
        // The response object is cast to a list of CoverTagBean without checking.
        List<CoverTagBean> list = (List<CoverTagBean>) item;
        onListLoaded(response, list);
    }

    public void onListLoaded(ApiResponse response, List<CoverTagBean> list) {
        if (!fragment.isDetached()) {
            // Items are appended to hotKeyLayout, so each successful response adds to the keywords
            // already shown.
            fragment.addKeyItems(list);
            fragment.hideLoading();
        }
    }
}

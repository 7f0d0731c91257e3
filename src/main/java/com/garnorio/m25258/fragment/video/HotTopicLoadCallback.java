/*
 * Handles the first page for VideoHotFragment: it adds the topic header when detail is present,
 * appends the items, refreshes the list and hides loading. A page of exactly 10 items, the page
 * size the fragment requests, attaches the scroll listener so further pages load through
 * HotTopicMoreCallback. An empty page shows an empty message, and any other count stops paging
 * there.
 */
package com.garnorio.m25258.fragment.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.video.VideoBaseBean;

/**
 * 方法回调 栏目详情
 */
class HotTopicLoadCallback extends ProtocolListener {

    final VideoHotFragment fragment;

    HotTopicLoadCallback(VideoHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        if (!fragment.isDestroyed()) {
            fragment.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        onHotTopicLoaded(response, (VideoBaseBean) data);
    }

    public void onHotTopicLoaded(ApiResponse response, VideoBaseBean bean) {
        super.onSuccess(response, bean);
        if (!fragment.isDestroyed()) {
            fragment.addTopicHeader(bean.detail);
            fragment.addItems(bean.items);
            fragment.notifyDataChanged();
            fragment.hideLoading();
            if (bean.items.size() == 10) {
                fragment.addScrollListener();
            } else if (bean.items.isEmpty()) {
                fragment.showMessage("");
            }
        }
    }
}

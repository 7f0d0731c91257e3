/*
 * Last step of VideoTypeFragment's load chain: the list from the ad request is passed to
 * setupTabs, which builds every tab from the already loaded categories and gives this list to the
 * first tab, and then the loading view is hidden. Errors show the empty layout, and a destroyed
 * fragment is left alone.
 */
package com.garnorio.m25258.fragment.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 方法回调 基于栏目的广告
 */
class CategoryTagsCallback extends ProtocolListener {
    final VideoTypeFragment fragment;

    CategoryTagsCallback(VideoTypeFragment fragment) {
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
    public void onSuccess(ApiResponse response, Object o) {
        onTagsLoaded(response, (List) o);
    }

    public void onTagsLoaded(ApiResponse response, List items) {
        if (!fragment.isDestroyed()) {
            fragment.setupTabs(items);
            fragment.hideLoading();
        }
    }
}

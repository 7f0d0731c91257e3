/*
 * Handles the category-list response for VideoTypeFragment. On success it rebuilds the fragment's
 * categories with a select-all SortFilterBean first, marks them loaded and chains into
 * loadCategories, which fetches the items that setupTabs needs. On error it shows the empty layout
 * and clears loaded, so the next loadData requests categories again. Both paths do nothing once
 * the fragment is destroyed.
 */
package com.garnorio.m25258.fragment.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.video.SortFilterBean;

import java.util.List;

/**
 * 方法回调 视频类型
 */
class CategoryLoadCallback extends ProtocolListener {

    final VideoTypeFragment fragment;

    CategoryLoadCallback(VideoTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        if (!fragment.isDestroyed()) {
            fragment.showEmptyLayout();
            fragment.loaded = false;
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object o) {
        onCategoriesLoaded(response, (List) o);
    }

    public void onCategoriesLoaded(ApiResponse response, List entity) {
        super.onSuccess(response, entity);
        if (!fragment.isDestroyed()) {
            fragment.categories.clear();
            SortFilterBean header = new SortFilterBean();
            header.selectAll();
            fragment.categories.add(header);
            fragment.categories.addAll(entity);
            fragment.loaded = true;
            fragment.loadCategories();
        }
    }
}

/*
 * Handles the first-page or refresh topic request from SubjectListFragment.getSubjectList. On
 * success it replaces the fragment's items with the returned list; on error it shows the empty
 * layout. A full page of 10 items turns on scroll-to-bottom loading and moves page from 1 to 2, so
 * the next request made through LoadMoreCallback fetches the following page.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class SubjectListCallback extends ProtocolListener {

    final SubjectListFragment fragment;

    SubjectListCallback(SubjectListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        if (!fragment.isDestroyed()) {
            fragment.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object bean) {
        List list = (List) bean;
        onSuccess(response, list);
    }

    public void onSuccess(ApiResponse response, List list) {
        super.onSuccess(response, list);
        if (!fragment.isDestroyed()) {

            fragment.clearItems();
            // 添加数据
            fragment.addItems(list);
            fragment.notifyDataChanged();
            // 判断是否是最后一页
            if (10 == list.size()) {
                fragment.addScrollListener();
                fragment.page++;
            }
            // Checked after the new items are added, so an empty response shows the message view
            // instead of the list.
            if (fragment.isDataEmpty()) {
                fragment.showMessage("");
            } else {
                fragment.hideLoading();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs even after the fragment is destroyed, unlike the steps above, so the refresh
        // indicator is always stopped.
        fragment.stopRefresh();
    }

}

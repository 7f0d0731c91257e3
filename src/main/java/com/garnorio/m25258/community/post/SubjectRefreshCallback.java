/*
 * Handles the reload started by SubjectDetailFragment.reloadList after the order changes. On error
 * it shows the empty layout. On success it adds the items, updates the no-comment label, turns
 * paging back on for a full page and hides the loading view.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class SubjectRefreshCallback extends ProtocolListener {
    final SubjectDetailFragment fragment;

    SubjectRefreshCallback(SubjectDetailFragment subjectDetailFragment) {
        super();
        fragment = subjectDetailFragment;
    }

    @Override
    public void onError(int i, String s) {
        super.onError(i, s);
        // UI updates are skipped when isDetached() returns true.
        if (!fragment.isDetached()) {
            fragment.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object o) {
        // Casts the untyped result to the list of comments.
        onRefreshSucceed(apiResponse, (List) o);
    }

    public void onRefreshSucceed(ApiResponse apiResponse, List list) {
        super.onSuccess(apiResponse, list);
        if (!fragment.isDetached()) {
            fragment.addItems(list);
            fragment.setNoCommentVisible(fragment.isDataEmpty());
            fragment.notifyDataChanged();
            // setOrderType removed the scroll listener, so it returns only for a full page of 10;
            // 4 items, for example, leave paging off.
            if (10 == list.size()) {
                fragment.addScrollListener();
            }
            // Hidden only on success while attached; the error path shows the empty layout
            // instead.
            fragment.hideLoading();
        }
    }
}

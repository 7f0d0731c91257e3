/*
 * Receives the next page of comments for SubjectDetailFragment. On success it appends the page
 * unless the fragment is detached, and it stops paging when the page size differs from 10.
 * onFinish hides the footer and clears loadTask so the next bottom scroll can request again.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class SubjectLoadMoreCallback extends ProtocolListener {
    final SubjectDetailFragment fragment;

    SubjectLoadMoreCallback(SubjectDetailFragment subjectDetailFragment) {
        super();
        fragment = subjectDetailFragment;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object o) {
        // Casts the untyped result to the list of comments.
        onLoadMoreSucceed(apiResponse, (List) o);
    }

    public void onLoadMoreSucceed(ApiResponse apiResponse, List list) {
        super.onSuccess(apiResponse, list);
        if (!fragment.isDetached()) {
            fragment.addItems(list);
            fragment.notifyDataChanged();
            // A full page of 10 keeps paging on; 7, for example, marks the last page, and 0 does
            // too.
            if (10 != list.size()) {
                fragment.removeScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.showFooter(false);
        // Clearing loadTask is what lets onScrollToBottom start the next request.
        fragment.loadTask = null;
    }
}

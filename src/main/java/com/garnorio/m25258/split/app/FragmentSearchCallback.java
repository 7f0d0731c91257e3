/*
 * Receives split results from the bound service for the fragment. A success posts a
 * ResultAppendTask to the fragment's handler, where the list is changed. An error only clears
 * loadingMore, so loadMore can send the request again.
 */
package com.garnorio.m25258.split.app;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.m25258.split.aidl.OnVideoSplitResultStub;

import java.util.List;

class FragmentSearchCallback
        extends OnVideoSplitResultStub {
    final VideoSplitFragment fragment;

    FragmentSearchCallback(VideoSplitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSplitError(int status, String msg) {
        this.fragment.loadingMore = false;
    }

    @Override
    public void onSplitSuccess(List beans, String category) {
        HandlerUtils.postRunnable(this.fragment.handler, new ResultAppendTask(this, beans));
    }
}

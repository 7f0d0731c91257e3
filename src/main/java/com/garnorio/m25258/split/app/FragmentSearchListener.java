/*
 * Takes the local scan result, which may arrive on the scan thread, and posts a
 * SearchResultUpdateTask to the fragment's handler to apply it.
 */
package com.garnorio.m25258.split.app;

import com.garnorio.pelrorel.util.HandlerUtils;

import java.util.List;

class FragmentSearchListener
        implements SearchResultListener {
    final VideoSplitFragment fragment;

    FragmentSearchListener(VideoSplitFragment fragment) {
        this.fragment = fragment;
    }

    public void onSearchResult(List beans) {
        HandlerUtils.postRunnable(this.fragment.handler, new SearchResultUpdateTask(this, beans));
    }
}

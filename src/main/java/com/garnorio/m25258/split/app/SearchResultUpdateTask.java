/*
 * Stores the scanned local videos in the fragment and marks them loaded. If the user already
 * picked the local entry while the scan was running, the list is shown now.
 */
package com.garnorio.m25258.split.app;

import java.util.List;

class SearchResultUpdateTask implements Runnable {
    final FragmentSearchListener listener;
    final List results;

    SearchResultUpdateTask(FragmentSearchListener listener, List results) {
        this.listener = listener;
        this.results = results;
    }

    public void run() {
        this.listener.fragment.localBeans.clear();
        this.listener.fragment.localBeans.addAll(this.results);
        this.listener.fragment.localLoaded = true;
        if (this.listener.fragment.localRequested) {
            this.listener.fragment.showLocalVideos();
        }
    }
}

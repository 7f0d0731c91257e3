/*
 * Applies one page of split results on the fragment's handler. A first page (loadingMore false)
 * saves the current list and selection on pageStack, replaces the list and selects position 2. A
 * later page, requested by loadMore, is appended in place and the selection stays where it is.
 */
package com.garnorio.m25258.split.app;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.split.StringRes;
import com.garnorio.m25258.split.adapter.VideoSplitBean;

import java.util.List;

class ResultAppendTask implements Runnable {
    final FragmentSearchCallback callback;
    final List beans;

    ResultAppendTask(FragmentSearchCallback callback, List beans) {
        this.callback = callback;
        this.beans = beans;
    }

    public void run() {
        if (!this.beans.isEmpty()) {
            if (!this.callback.fragment.loadingMore) {
                SplitPageState state = new SplitPageState(this.callback.fragment);
                state.pageIndex = VideoSplitBean.selectedPosition;
                state.items.addAll(this.callback.fragment.videoBeans);
                this.callback.fragment.pageStack.put(this.callback.fragment.pageStack.size(), state);
                this.callback.fragment.videoBeans.clear();
            }
            this.callback.fragment.videoBeans.addAll(this.beans);
            if (!this.callback.fragment.loadingMore) {
                VideoSplitBean.selectedPosition = 2;
                this.callback.fragment.adapter.notifyDataSetChanged();
                this.callback.fragment.selectPage(true, 2);
            } else {
                this.callback.fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // An empty result leaves the list and the stack untouched and only shows a toast.
            ToastUtils.showLongToast(this.callback.fragment.hostActivity, StringRes.toast_has_null_video);
        }
        // Cleared on every path so loadMore can send the next request.
        this.callback.fragment.loadingMore = false;
    }
}

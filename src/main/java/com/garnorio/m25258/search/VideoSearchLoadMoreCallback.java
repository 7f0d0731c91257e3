/*
 * Handles each video search page after the first. It appends the results and refreshes the
 * adapter, and it removes scroll loading when the page is shorter than 10. onFinish always clears
 * isLoading, then hides the footer if the fragment is still attached.
 */
package com.garnorio.m25258.search;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 视频搜索加载更多请求适配
 */
class VideoSearchLoadMoreCallback extends ProtocolListener {

    final VideoSearchFragment owner;

    VideoSearchLoadMoreCallback(VideoSearchFragment videoSearchFragment){
        owner = videoSearchFragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object object) {
        List list = (List) object;
        onListLoaded(response, list);
    }

    public void onListLoaded(ApiResponse response, List list) {
        if (!owner.isDetached()) {
            owner.addItems(list);
            owner.notifyDataChanged();
            // For example, a page of 10 allows another request, while a page of 9 ends paging for
            // this keyword.
            if (10 != list.size()) {
                // 不足一页时删除滚动监听，不加载更多
                owner.removeScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        // This is reset before the detach check, so the next bottom scroll is never blocked by a
        // stale flag.
        owner.isLoading = false;
        if (!owner.isDetached()) {
            owner.showFooter(false);
        }
    }
}

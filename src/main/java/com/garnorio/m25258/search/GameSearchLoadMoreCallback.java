/*
 * Handles each game search page after the first. It appends the page and refreshes the adapter,
 * and removes scroll loading when the page holds fewer than 10 items. onFinish clears the
 * fragment's isLoading flag and hides the footer.
 */
package com.garnorio.m25258.search;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 游戏搜索加载更多请求适配
 */
class GameSearchLoadMoreCallback extends ProtocolListener {

    final GameSearchFragment owner;

    GameSearchLoadMoreCallback(GameSearchFragment gameSearchFragment) {
        owner = gameSearchFragment;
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
            // For example, a page of 10 keeps loading on, and a page of 6 marks the end of the
            // results.
            if (10 != list.size()) {
                // 不足一页时删除滚动监听，不加载更多
                owner.removeScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        // This is cleared before the detach check, so the flag is reset even when the fragment is
        // no longer attached.
        owner.isLoading = false;
        if (!owner.isDetached()) {
            owner.showFooter(false);
        }
    }
}

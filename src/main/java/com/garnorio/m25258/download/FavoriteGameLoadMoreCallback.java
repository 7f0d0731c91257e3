/*
 * Handles each page of bookmarked games that is loaded after the first. It appends the page and
 * refreshes the adapter, and it stops further paging when the page is shorter than 10. On finish
 * it hides the footer and clears owner.loader so the next bottom scroll can send a request. An
 * error shows the empty layout.
 */
package com.garnorio.m25258.download;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.bean.game.GameSummaryBean;

import java.util.List;

/**
 * 游戏收藏加载更多请求适配
 */
class FavoriteGameLoadMoreCallback extends ProtocolListener {

    final FavoriteGameFragment owner;

    FavoriteGameLoadMoreCallback(FavoriteGameFragment favoriteGameFragment) {
        owner = favoriteGameFragment;
    }

    @Override
    public void onError(int errorCode, String message) {
        if (!owner.isDetached()) {
            owner.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object item) {
        // The response object is cast to a list of GameSummaryBean without checking.
        List<GameSummaryBean> list = (List<GameSummaryBean>) item;
        onListLoaded(response, list);
    }

    public void onListLoaded(ApiResponse response, List<GameSummaryBean> list) {
        if (!owner.isDetached()) {
            owner.addItems(list);
            owner.notifyDataChanged();
            // For example, a page of 10 leaves scroll loading on, while a page of 3 removes the
            // listener for good.
            if (10 != list.size()) {
                // 不足一页时删除滚动监听，不加载更多
                owner.removeScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        // Only the footer depends on attachment. loader is cleared in every case, so
        // onScrollToBottom can send again.
        if (!owner.isDetached()) {
            owner.showFooter(false);
        }
        owner.loader = null;
    }
}

/*
 * Handles the first page of the bookmarked game list for FavoriteGameFragment. An error shows the
 * empty layout. On success the games are appended and the adapter is refreshed, and a full page
 * enables loading more on scroll. A list that is still empty then shows a "no favorite games"
 * message. Every step is skipped once the fragment is detached.
 */
package com.garnorio.m25258.download;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.bean.game.GameSummaryBean;

import java.util.List;

/**
 * 游戏收藏请求适配
 */
class FavoriteGameCallback extends ProtocolListener {

    final FavoriteGameFragment owner;

    FavoriteGameCallback(FavoriteGameFragment favoriteGameFragment) {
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
            // Exactly 10 items, the page size used in the request, means more may follow, so the
            // scroll listener is added. For example, 7 items leave it off and no next page is
            // asked for.
            if (10 == list.size()) {
                owner.addScrollListener();
            }
            owner.hideLoading();
            if (owner.isDataEmpty()) {
                owner.showMessage("还没有收藏游戏~");
            }
        }
    }
}

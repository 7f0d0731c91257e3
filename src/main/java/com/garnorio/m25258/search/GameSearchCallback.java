/*
 * Handles the first page of game search results for GameSearchFragment. An error shows the empty
 * layout. On success the results are appended and the adapter is refreshed. A full page of 10
 * enables loading more on scroll and hides loading. A short page hides loading unless nothing was
 * found, in which case the "no search result" message is left showing.
 */
package com.garnorio.m25258.search;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.R;

import java.util.List;

/**
 * 游戏搜索请求适配
 */
class GameSearchCallback extends ProtocolListener {


    final GameSearchFragment owner;

    GameSearchCallback(GameSearchFragment game) {
        owner = game;
    }

    @Override
    public void onError(int errorCode, String message) {
        if (!owner.isDetached()) {
            owner.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object object) {
        List list = (List) object;
        onListLoaded(response, list);
    }

    /**
     * For example, 10 results enable the scroll listener. 4 results leave it off and hide loading.
     * 0 results with no earlier items show the message.
     */
    public void onListLoaded(ApiResponse response, List list) {
        if (!owner.isDetached()) {
            owner.addItems(list);
            owner.notifyDataChanged();
            if (list.size() == 10) {
                owner.addScrollListener();
            } else {
                if (owner.isDataEmpty()) {
                    owner.showMessage(owner.getString(R.string.nodata_search_result));
                    // Returning here skips hideLoading, so the no-result message stays on screen.
                    return;
                }
            }
            owner.hideLoading();
        }
    }
}

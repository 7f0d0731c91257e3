/*
 * Handles the first ranking page. An error shows the empty layout and an empty result shows a
 * message. Otherwise the page fills the header and the list, and scrolling is enabled when more
 * may follow.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 排行加载
 */
class RankingLoadCallback extends ProtocolListener<List> {
    final GameRankingFragment fragment;

    /**
     * 排行加载
     *
     * @param fragment
     */
    RankingLoadCallback(GameRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        if (!fragment.isReleased()) {
            fragment.showEmptyLayout();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ApiResponse response, List data) {
        super.onSuccess(response, data);
        if (!fragment.isReleased()) {
            if (data.isEmpty()) {
                fragment.showMessage("");
            } else {
                // This is measured before bindHeaderItems, which removes up to three items.
                // Measured afterwards, a full page of 10 would read as 7 and scrolling would never
                // be enabled.
                boolean nextPage = data.size() == 10;
                fragment.bindHeaderItems(data);
                fragment.addItems(data);
                fragment.notifyDataChanged();
                fragment.hideLoading();
                // 还存在下一页则添加滚动监听
                if (nextPage) {
                    fragment.addScrollListener();
                }
            }
        }
    }
}

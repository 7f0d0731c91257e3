/*
 * Handles each follow-up ranking page requested on bottom scroll, appending it to the list and
 * advancing the page counter.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 排行榜单回调
 */
class RankingListCallback extends ProtocolListener<List> {
    final GameRankingFragment fragment;

    /**
     * 排行榜单
     *
     * @param fragment
     */
    RankingListCallback(GameRankingFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ApiResponse response, List data) {
        super.onSuccess(response, data);
        if (!fragment.isReleased()) {
            fragment.addItems(data);
            fragment.notifyDataChanged();
            // A page shorter than the request size of 10 is taken as the last one, so scrolling no
            // longer triggers loads.
            if (data.size() != 10) {
                fragment.removeScrollListener();
            }
            // The counter advances only on success, so a failed page is requested again on the
            // next scroll.
            fragment.page++;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.showFooter(false);
        // The next bottom reach may load the following page.
        fragment.loaded = false;
    }
}

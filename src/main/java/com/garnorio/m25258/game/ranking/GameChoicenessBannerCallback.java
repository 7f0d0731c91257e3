/*
 * Receives the banner list for the featured page and hands it to the fragment's header. Only after
 * that does it start the hot-games request, so the sections load one after another. An error shows
 * the empty layout, and nothing further is requested.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class GameChoicenessBannerCallback extends ProtocolListener {

    final GameChoicenessFragment fragment;

    GameChoicenessBannerCallback(GameChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int stateCode, String message) {
        super.onError(stateCode, message);
        if (!fragment.isReleased()) {
            fragment.showEmptyLayout();
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, Object result) {
        onDataLoaded(response, (List) result);
    }

    public void onDataLoaded(ApiResponse response, List beans) {
        if (!fragment.isReleased()) {
            // 设置广告
            fragment.headerLayout.setEntityNewsPaperBean(beans);
            // 加载热门精选游戏
            fragment.loadRecommendHot();
        }
    }
}

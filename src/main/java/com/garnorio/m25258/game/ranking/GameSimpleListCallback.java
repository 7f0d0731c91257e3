/*
 * Fills the category list in one step. On success the rows are added, the list is refreshed and
 * the progress view is hidden. On error the empty layout is shown. This callback starts no scroll
 * listening, so the list gets no further pages.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class GameSimpleListCallback extends ProtocolListener {

    final GameSimpleListFragment fragment;

    GameSimpleListCallback(GameSimpleListFragment fragment) {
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
        super.onDataLoaded(response, beans);
        if (!fragment.isReleased()) {
            // 填充数据
            fragment.addItems(beans);
            fragment.notifyDataChanged();
            // 隐藏加载进度
            fragment.hideLoading();
        }
    }
}

/*
 * Handles the topic cover reply. The fragment adds the header from it and then requests the first
 * page of games. An error here shows the empty layout without asking for games.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.bean.game.ChannelBean;

class GameTopicHeaderCallback extends ProtocolListener {

    final GameTopicFragment fragment;

    GameTopicHeaderCallback(GameTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int stateCode, String message) {
        super.onError(stateCode, message);
        if (!fragment.isReleased()) {
            fragment.showEmptyLayout();
        }
    }

    public void onDataLoaded(ApiResponse response, ChannelBean beans) {
        super.onDataLoaded(response, beans);
        if (!fragment.isReleased()) {
            // 填充头部数据
            fragment.addTopHeader(beans);
            fragment.loadTopicVideoList();
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, Object result) {
        // The result is cast to ChannelBean and passed to the typed overload. A null result
        // reaches addTopHeader, which then skips the header.
        onDataLoaded(response, (ChannelBean) result);
    }
}

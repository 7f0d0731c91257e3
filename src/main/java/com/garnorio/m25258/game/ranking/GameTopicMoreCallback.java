/*
 * Handles the reply to a topic load-more request. Rows are appended, and a page with other than 10
 * rows stops bottom-reach listening. When the request ends, the footer is hidden and hasLoaded is
 * reset.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class GameTopicMoreCallback extends ProtocolListener {

    final GameTopicFragment fragment;

    GameTopicMoreCallback(GameTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(ApiResponse response, Object result) {
        onDataLoaded(response, (List) result);
    }

    public void onDataLoaded(ApiResponse response, List beans) {
        super.onDataLoaded(response, beans);
        if (!fragment.isReleased()) {
            // 加进加载数据后刷新
            fragment.addItems(beans);
            fragment.notifyDataChanged();
            // 如果数据不能填充一页就不需要继续加载数据
            if (beans.size() != 10) {
                // For example, 10 rows keep listening, while 8 rows mean there is no next page.
                fragment.removeScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.showFooter(false);
        // The next bottom reach may load the following page.
        fragment.hasLoaded = false;
    }
}

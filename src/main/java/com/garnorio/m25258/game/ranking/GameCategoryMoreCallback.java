/*
 * Handles the reply to a category load-more request. Rows are appended, and a short page stops
 * bottom-reach listening. When the request ends, the footer is hidden and the fragment's hasLoaded
 * guard is cleared.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class GameCategoryMoreCallback extends ProtocolListener {

    final GameCategoryFragment fragment;

    GameCategoryMoreCallback(GameCategoryFragment fragment) {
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
                // For example, 10 rows keep listening, while 4 or 0 rows mean the last page has
                // been reached.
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

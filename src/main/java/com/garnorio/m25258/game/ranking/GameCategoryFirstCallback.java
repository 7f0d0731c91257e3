/*
 * Handles the reply to a category list's first page request. On success it appends the rows,
 * refreshes the list, hides the progress view and decides whether paging may go on. On error it
 * shows the empty layout. Each of these steps is skipped once the fragment has been released.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class GameCategoryFirstCallback extends ProtocolListener {

    final GameCategoryFragment fragment;

    GameCategoryFirstCallback(GameCategoryFragment fragment) {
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
        // The untyped result is taken to be a List and passed to the typed overload below.
        onDataLoaded(response, (List) result);
    }

    public void onDataLoaded(ApiResponse response, List beans) {
        super.onDataLoaded(response, beans);
        if (!fragment.isReleased()) {
            // 加进加载数据后刷新
            fragment.addItems(beans);
            fragment.notifyDataChanged();
            // 隐藏加载进度
            fragment.hideLoading();
            // 如果一页数据都没有就不需要监听了
            if (beans.size() == 10) {
                // A full page of 10 rows means more may exist, so bottom-reach listening starts.
                // With 7 rows, neither listening nor the message starts, and 0 rows takes the
                // message branch.
                fragment.addScrollListener();
            } else if (beans.isEmpty()) {
                // 搜索不到相关内容
                fragment.showMessage("");
            }
        }
    }
}

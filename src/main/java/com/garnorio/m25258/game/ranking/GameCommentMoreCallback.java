/*
 * Handles a further page of comments. Rows are appended, and a page with other than 10 rows stops
 * scroll listening. An error shows the empty layout. onFinish hides the footer while the fragment
 * is live and clears commentLoader, so the next bottom reach may request again.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class GameCommentMoreCallback extends ProtocolListener {

    final GameCommentFragment fragment;

    GameCommentMoreCallback(GameCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int stateCode, String message) {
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
            //加进加载数据后刷新
            fragment.addItems(beans);
            fragment.notifyDataChanged();
            //判断数据是否可以继续加载
            if (beans.size() != 10) {
                fragment.removeScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        if (!fragment.isReleased()) {
            fragment.showFooter(false);
        }
        // Cleared outside the release check, so the guard is reset even after the fragment has
        // been released.
        fragment.commentLoader = null;
    }
}

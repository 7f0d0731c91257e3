/*
 * Handles the first page of a game's comments. Rows are appended, and scroll listening starts only
 * when the list then holds exactly 10 items. The progress view is hidden, and an empty list shows
 * the no-comment text. An error shows the empty layout instead.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.R;

import java.util.List;

class GameCommentFirstCallback extends ProtocolListener {

    final GameCommentFragment fragment;

    GameCommentFirstCallback(GameCommentFragment fragment) {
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
            fragment.addItems(beans);
            fragment.notifyDataChanged();
            // 判断是否可以继续加载数据
            if (fragment.getDataCount() == 10) {
                fragment.addScrollListener();
            }
            // 隐藏加载进度
            fragment.hideLoading();
            // 如果没有数据
            if (fragment.isDataEmpty()) {
                fragment.showMessage(fragment.getString(R.string.text_no_comment));
            }
        }
    }
}

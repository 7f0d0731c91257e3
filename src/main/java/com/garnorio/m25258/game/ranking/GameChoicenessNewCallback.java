/*
 * Handles the first page of new games on the featured page. Non-empty data adds a title row,
 * appends the games, advances orientation and sets loadState 2, so later reaches go through
 * loadMoreNewGames. Empty data leaves the state at 3, so no more new-game loads happen. The footer
 * is hidden when the request finishes.
 */
package com.garnorio.m25258.game.ranking;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.item.TitleHolder;
import com.garnorio.m25258.bean.LaunchBean;

import java.util.List;

class GameChoicenessNewCallback extends ProtocolListener {

    final GameChoicenessFragment fragment;

    GameChoicenessNewCallback(GameChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets loadState to 1 so the next scroll retries through loadMoreNewGames. This happens even
     * after release. With no games listed yet, the empty layout and its retry take the list's place.
     */
    @Override
    public void onError(int stateCode, String message) {
        super.onError(stateCode, message);
        fragment.loadState = 1;
        if (!fragment.isReleased()) {
            if (fragment.games.isEmpty()) {
                fragment.showEmptyLayout();
            } else {
                // 隐藏加载进度
                fragment.hideLoading();
            }
        }
    }

    @Override
    public void onDataLoaded(ApiResponse response, Object result) {
        onDataLoaded(response, (List) result);
    }

    public void onDataLoaded(ApiResponse response, List beans) {
        if (!fragment.isReleased()) {
            if (!beans.isEmpty()) {
                String title = fragment.getString(R.string.text_game_recommend_new);
                // The title's position is the item count before it is added. Unlike the hot
                // section's title, it carries no intent to open another page.
                LaunchBean titleBean = TitleHolder.createTitleBean(fragment.getItemCount(), title, false, R.drawable.common_title_red_rect, null);
                fragment.addItem(titleBean);
                fragment.games.addAll(beans);
                fragment.notifyDataChanged();
                fragment.hideLoading();
                // State 2 sends the next bottom reach through loadMoreNewGames instead of
                // repeating this first-page request.
                fragment.loadState = 2;
                // 分页加1
                fragment.orientation += 1;
            } else {
                // 标记没有数据了
                fragment.loadState = 3;
            }
            // 隐藏加载进度
            fragment.hideLoading();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.showFooter(false);
    }
}

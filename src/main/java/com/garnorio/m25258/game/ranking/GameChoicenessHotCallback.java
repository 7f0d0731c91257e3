package com.garnorio.m25258.game.ranking;

import android.content.Intent;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.item.TitleHolder;
import com.garnorio.m25258.bean.LaunchBean;

import java.util.List;

class GameChoicenessHotCallback extends ProtocolListener {

    final GameChoicenessFragment fragment;

    GameChoicenessHotCallback(GameChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An error shows the empty layout and ends the chain, so no new games are requested.
     */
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

    /**
     * With hot games, a title row is added, the games are appended, and loadState 0 makes the next
     * scroll load new games. Scroll listening is started in both cases. With no hot games, new games
     * load at once without waiting for a scroll.
     */
    public void onDataLoaded(ApiResponse response, List beans) {
        super.onDataLoaded(response, beans);
        if (!fragment.isReleased()) {
            // 如果存在热门精选游戏的话
            if (!beans.isEmpty()) {
                // 添加标题
                String title = fragment.getString(R.string.text_game_recommend_hot);

                // 生成跳转对应的页面的intent
                Intent intent = TitleHolder.createGameListIntent(fragment.mContext, title, "android-game-recommend-hot", "游戏首页_热门精选");
                // The title position is the current item count, so the title goes after the rows
                // already held.
                LaunchBean titleBean = TitleHolder.createTitleBean(fragment.getItemCount(), title, true, R.drawable.common_title_red_rect, intent);
                fragment.addItem(titleBean);
                fragment.games.addAll(beans);
                fragment.notifyDataChanged();
                // 隐藏加载进度
                fragment.hideLoading();
                // 标记正在加载热门推荐
                fragment.loadState = 0;
                // 标记还可以加载数据
                fragment.addScrollListener();
            } else {
                // 加载最新的数据
                fragment.addScrollListener();
                fragment.loadNewGames();
            }
        }
    }
}

/*
 * Builds the featured games page as a chain of requests. loadData asks for banners,
 * GameChoicenessBannerCallback fills the header and calls loadRecommendHot, and
 * GameChoicenessHotCallback adds the hot section. After that, bottom reaches are driven by
 * loadState: state 0 loads the first new-games page, states 1 and 2 load further pages, and state
 * 3 ignores the reach. Both load methods set state 3 before sending. The new and more callbacks
 * then set it to 1 or 2, or leave it at 3 when no new games came. Title rows and game rows live in
 * two adapters joined by a TitleConcatAdapter.
 */
package com.garnorio.m25258.game.ranking;

import android.content.Context;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.GameHorizontalAdapter;
import com.garnorio.m25258.adapter.TitleConcatAdapter;
import com.garnorio.m25258.request.comment.AdvListRequest;
import com.garnorio.app.request.game.NewPublishedGameListRequest;
import com.garnorio.app.request.game.TopicAppListRequest;
import com.garnorio.app.widget.game.GameChoicenessHeaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：游戏首页-精选
 */
public class GameChoicenessFragment extends com.garnorio.pelrorel.fragment.RecyclerFragment {

    /**
     * RecyclerView的头部
     */
    GameChoicenessHeaderLayout headerLayout;

    /**
     * 移动到末尾处理的方式
     * 0=热门精选
     * 1=最新游戏启动加载
     * 2=最新游戏再次加载
     * 3=正在加载或全部加载完毕了
     */
    int loadState;

    /**
     * 第二个数据
     */
    List games;

    /**
     * 第二个适配器
     */
    private GameHorizontalAdapter gameAdapter;

    /**
     * Title rows are the concat adapter's own items, and game rows go into games through
     * gameAdapter. Callbacks add titles with addItem and games with games.addAll.
     */
    @Override
    protected BeanListAdapter createAdapter() {
        TitleConcatAdapter concatAdapter = new TitleConcatAdapter();
        // games must exist before any callback runs, because the callbacks append to it directly.
        games = new ArrayList();
        gameAdapter = new GameHorizontalAdapter();
        gameAdapter.setBeans(games);
        concatAdapter.setBaseRecycleViewAdapter(gameAdapter);
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
        return concatAdapter;
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView customRecyclerView) {
        super.initRecyclerView(customRecyclerView);
        // 添加头部
        headerLayout = (GameChoicenessHeaderLayout) ViewUtil.inflateView(mContext, R.layout.fragment_game_choiceness_header);
        customRecyclerView.addHeaderView(headerLayout);

    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // 如果正在加载或已经加载完毕了就不处理了
        if (3 == loadState) return;
        // Example: after hot games load, the state is 0, so the first reach requests the first
        // new-games page together with its title row.
        if (loadState == 0) {
            // 显示脚标
            showFooter(true);
            // 加载最新游戏
            loadNewGames();
        } else if (1 == loadState || 2 == loadState) {
            // 显示脚标
            showFooter(true);
            // 加载更多的新游戏
            loadMoreNewGames();
        }
    }

    @Override
    protected void onBeforeRelease() {
        // The header is detached and dropped on release; the banner callback checks isReleased
        // before it touches headerLayout.
        removeHeader(headerLayout);
        headerLayout = null;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // 加载广告数据
        AdvListRequest loader = new AdvListRequest(mContext, "android-home-app-selection", new GameChoicenessBannerCallback(this));
        loader.send();
    }

    /**
     * 加载热门游戏数据
     */
    final void loadRecommendHot() {
        // orientation is passed as the page value. It is advanced only by the new and more
        // callbacks, so this hot request uses whatever value it holds at that time.
        TopicAppListRequest loader = new TopicAppListRequest(mContext, orientation, 10, "android-game-recommend-hot", new GameChoicenessHotCallback(this));
        loader.send();
    }

    /**
     * 加载新游数据
     */
    final void loadNewGames() {
        // Setting state 3 first makes further bottom reaches do nothing until the callback picks
        // the next state, for example 2 after a non-empty page or 1 after an error.
        loadState = 3;
        NewPublishedGameListRequest loader = new NewPublishedGameListRequest(mContext, orientation, 10, new GameChoicenessNewCallback(this));
        loader.send();
    }

    /**
     * 加载更多的新游数据
     */
    private void loadMoreNewGames() {
        // Same guard as loadNewGames; GameChoicenessMoreCallback sets state 2 again, after data or
        // an error.
        loadState = 3;
        NewPublishedGameListRequest loader = new NewPublishedGameListRequest(mContext, orientation, 10, new GameChoicenessMoreCallback(this));
        loader.send();
    }
}

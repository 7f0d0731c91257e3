/*
 * Shows a ranked game list whose first three entries sit in a header of three slots above the
 * list. loadData fetches page 1 through RankingLoadCallback, which fills the header through
 * bindHeaderItems and puts the remaining items in the list. Each later bottom scroll calls
 * onDataLoaded, which fetches the next page through RankingListCallback. The loaded flag and the
 * page counter live on the fragment and are updated by both callbacks.
 */
package com.garnorio.m25258.game.ranking;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.fragment.RecyclerFragment;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.GameHorizontalAdapter;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.request.game.TopicAppListRequest;
import com.garnorio.app.widget.game.GameRankingHeaderItemLayout;

import java.util.List;

/**
 * 排行
 */
public class GameRankingFragment extends RecyclerFragment {

    /**
     * Holds the header slot views; it is inflated and attached in initRecyclerView and detached
     * and dropped in onBeforeRelease.
     */
    private ViewGroup headerView;
    boolean loaded;
    /**
     * Next page to request. It starts at 1, bindHeaderItems advances it after the first page, and
     * RankingListCallback advances it after each later page.
     */
    int page = 1;

    void bindHeaderItems(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        int count = items.size();
        // Slot i shows items.get(indices[i]), so the first-ranked item sits in the middle slot.
        // With two items, slot 0 gets rank 2, slot 1 gets rank 1 and slot 2 is hidden. The loop
        // expects no more header children than this array has entries.
        int[] indices = {1, 0, 2};

        for (int i = 0; i < headerView.getChildCount(); i++) {
            View childView = headerView.getChildAt(i);
            int idx = indices[i];

            // A slot whose item is missing is hidden; the later slots are still filled.
            if (idx >= count) {
                childView.setVisibility(View.INVISIBLE);
                continue;
            }

            childView.setVisibility(View.VISIBLE);
            GameSummaryBean itemBean = (GameSummaryBean) items.get(idx);
            GameRankingHeaderItemLayout itemLayout = childView.findViewById(R.id.fragment_game_ranking_header_item);
            itemLayout.bindRanking(itemBean, idx + 1);
            itemLayout.setOnClickListener(new RankingHeaderClickListener(this, itemBean));
        }

        // 头部条目不足三个时只移除实有的
        for (int i = 0; i < 3 && !items.isEmpty(); i++) {
            items.remove(0);
        }
        // Header items are removed from the caller's list, so a page of 10 adds only 7 rows. The
        // page counter then moves from 1 to 2, so the first scroll load asks for page 2.
        page++;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected BeanListAdapter createAdapter() {
        return new GameHorizontalAdapter();
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        headerView = (ViewGroup) ViewUtil.inflate(activity, R.layout.fragment_game_ranking_header);
        recyclerView.addHeaderView(headerView);
        Drawable color = getResources().getDrawable(R.color.common_line);
        setHorizontalDrawable(color);
        setDividerHeight(0.5f);
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // One load at a time; RankingListCallback.onFinish clears the flag.
        if (!loaded) {
            loaded = true;
            showFooter(true);
            onDataLoaded();
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();

        // 热门请求取排行
        new TopicAppListRequest(activity, page, 10, "android-game-rank-hot", new RankingListCallback(this)).send();
    }

    @Override
    protected void onBeforeRelease() {
        removeHeader(headerView);
        headerView = null;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        new TopicAppListRequest(activity, page, 10, "android-game-rank-hot", new RankingLoadCallback(this)).send();
    }
}

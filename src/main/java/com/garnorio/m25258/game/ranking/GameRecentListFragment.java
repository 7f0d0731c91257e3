/*
 * Lists the entries returned by EvaluateListRequest, ten per request, using DiamondListAdapter and
 * thin dividers. loadData sends the first request, answered by GameRecentFirstCallback. Further
 * pages come from onScrollToBottom, which sends one request at a time through onDataLoaded and
 * GameRecentMoreCallback. The two share the hasLoaded flag.
 */
package com.garnorio.m25258.game.ranking;

import android.content.Context;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.DiamondListAdapter;
import com.garnorio.app.request.game.EvaluateListRequest;

public class GameRecentListFragment extends com.garnorio.pelrorel.fragment.RecyclerFragment {

    /**
     * 标记是否已经到底部了
     */
    boolean hasLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    protected BeanListAdapter createAdapter() {
        return new DiamondListAdapter();
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView customRecyclerView) {
        super.initRecyclerView(customRecyclerView);
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
    }

    /**
     * While hasLoaded is set, one load-more request is out at a time. GameRecentMoreCallback hides
     * the footer and clears the flag.
     */
    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // 只触发一次加载更多
        if (!hasLoaded) {
            hasLoaded = true;
        } else {
            return;
        }
        // 显示脚标
        showFooter(true);
        // This is the override below, which builds and sends the next-page request.
        onDataLoaded();
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // 加载更多数据
        EvaluateListRequest loader = new EvaluateListRequest(mContext, getPageCount(10), 10, new GameRecentMoreCallback(this));
        loader.send();
    }

    @Override
    protected void onBeforeRelease() {

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // Unlike the category and topic lists, no filter is passed: only the page value and the
        // page size of 10.
        EvaluateListRequest loader = new EvaluateListRequest(mContext, getPageCount(10), 10, new GameRecentFirstCallback(this));
        loader.send();
    }
}

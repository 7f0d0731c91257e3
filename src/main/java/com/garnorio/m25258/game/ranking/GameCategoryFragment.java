/*
 * Shows one category's games in a recycler list, ten per request, filtered by categoryId and
 * sorted by ordering. loadData sends the first request, and GameCategoryFirstCallback starts
 * scroll listening after a full page. Each bottom reach then runs onScrollToBottom, which sends
 * one load-more request answered by GameCategoryMoreCallback. The hasLoaded flag is shared with
 * that callback so that only one load-more request is pending at a time. Changing the ordering
 * after the view exists clears the list and starts again from the first request.
 */
package com.garnorio.m25258.game.ranking;

import android.content.Context;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.GameHorizontalAdapter;
import com.garnorio.app.request.game.GameListByCategoryRequest;

/**
 * 描述：游戏分类列表
 */
public class GameCategoryFragment extends com.garnorio.pelrorel.fragment.RecyclerFragment {

    /**
     * 分类的id
     */
    private String categoryId;

    /**
     * 排序内容
     */
    private String ordering;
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
        return new GameHorizontalAdapter();
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView customRecyclerView) {
        super.initRecyclerView(customRecyclerView);
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
    }

    /**
     * While hasLoaded is set, later calls return before showFooter, so one load-more request is
     * out at a time. The footer shown here is hidden, and the flag cleared, by
     * GameCategoryMoreCallback.onFinish.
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
        // This is the class's own override below, which sends the load-more request; it does not
        // process a response.
        onDataLoaded();
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // 加载更多数据
        GameListByCategoryRequest loader = new GameListByCategoryRequest(mContext, getPageCount(10), 10, categoryId, ordering, new GameCategoryMoreCallback(this));
        loader.send();
    }

    @Override
    protected void onBeforeRelease() {

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // categoryId and ordering are read here when the request is built, so they must be set
        // before the first load.
        GameListByCategoryRequest loader = new GameListByCategoryRequest(mContext, getPageCount(10), 10, categoryId, ordering, new GameCategoryFirstCallback(this));
        loader.send();
    }

    /**
     * Takes effect only on the next request built; unlike setOrdering, it does not trigger a
     * reload.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
        // Before the view exists, the new value is only stored, and the first loadData picks it
        // up.
        if (isViewCreated()) {
            // 清空数据
            clearItems();
            notifyDataChanged();
            // 显示加载进度
            showLoading();
            // 重新加载数据
            loadData(mContext);
        }
    }
}

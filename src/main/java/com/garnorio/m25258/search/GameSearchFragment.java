/*
 * Shows game search results in a recycler with a 0.5 divider. setKeyWords stores the keyword,
 * records it in search history, clears old results and reloads. The reload runs loadData, which
 * fetches the first page of 10 through GameSearchCallback. Bottom scrolls call onDataLoaded for
 * later pages through GameSearchLoadMoreCallback. The isLoading flag, which that callback resets
 * in onFinish, allows one load-more request at a time.
 */
package com.garnorio.m25258.search;

import android.content.Context;
import android.text.TextUtils;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.fragment.RecyclerFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.GameHorizontalAdapter;
import com.garnorio.m25258.database.SearchHistoryDao;
import com.garnorio.app.request.selection.SearchGameListRequest;

/**
 * 游戏搜索结果界面
 */
public class GameSearchFragment extends RecyclerFragment {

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
     * This is true from the moment a load-more request is sent until
     * GameSearchLoadMoreCallback.onFinish resets it. setKeyWords also resets it.
     */
    boolean isLoading = false;

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        //防止多次加载
        if (!isLoading) {
            isLoading = true;
            // 这里加载下一页数据
            showFooter(true);
            onDataLoaded();
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // Each load-more uses the current keyWords, so pages always belong to the latest search.
        new SearchGameListRequest(context, keyWords, getPageCount(10),
                10, new GameSearchLoadMoreCallback(this)).send();
    }

    @Override
    protected void onBeforeRelease() {
    }

    @Override
    protected void loadData(Context context) {
        new SearchGameListRequest(context, keyWords, getPageCount(10),
                10, new GameSearchCallback(this)).send();
    }

    private String keyWords;

    /**
     * Null or empty keywords are ignored entirely, and the old results stay. SearchResultFragment
     * starts with "", so no search runs until a real keyword is set.
     */
    public void setKeyWords(String keyWords) {
        if (!TextUtils.isEmpty(keyWords)) {
            this.keyWords = keyWords;
            // The keyword is stored in search history under the type "game".
            SearchHistoryDao.insertSearch(context.getContentResolver(), keyWords, "game");
            clearItems();
            // The scroll listener is removed so no load-more fires until the first page shows it
            // is full.
            removeScrollListener();
            notifyDataChanged();
            refreshData();
            // Reset so that a request still pending from the previous keyword does not block the
            // new keyword's first bottom scroll.
            isLoading = false;
        }
    }

}

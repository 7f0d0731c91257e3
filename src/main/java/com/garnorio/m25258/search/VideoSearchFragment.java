/*
 * Shows video search results in a recycler with a 0.5 divider. setKeyWords stores a non-empty
 * keyword, records it in history, clears the list and reloads. The reload runs loadData, which
 * fetches the first 10 results through VideoSearchCallback. Bottom scrolls call onDataLoaded for
 * later pages through VideoSearchLoadMoreCallback. isLoading, which is reset in that callback's
 * onFinish, keeps load-more requests from overlapping.
 */
package com.garnorio.m25258.search;

import android.content.Context;
import android.text.TextUtils;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.garnorio.pelrorel.fragment.RecyclerFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.HorizontalVideoAdapter;
import com.garnorio.m25258.database.SearchHistoryDao;
import com.garnorio.app.request.selection.SearchVideoListRequest;

/**
 * 视频搜索结果界面
 */
public class VideoSearchFragment extends RecyclerFragment {

    @Override
    protected BeanListAdapter createAdapter() {
        return new HorizontalVideoAdapter();
    }

    @Override
    protected void initRecyclerView(CustomRecyclerView customRecyclerView) {
        super.initRecyclerView(customRecyclerView);
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
    }


    /**
     * This is set when a load-more is sent and cleared by VideoSearchLoadMoreCallback.onFinish or
     * by a new keyword.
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
        // Every page request uses the current keyWords, so a later page never mixes in an older
        // search.
        new SearchVideoListRequest(context, keyWords, getPageCount(10),
                10, new VideoSearchLoadMoreCallback(this)).send();
    }

    @Override
    protected void onBeforeRelease() {
    }

    @Override
    protected void loadData(Context context) {
        new SearchVideoListRequest(context, keyWords, getPageCount(10),
                10, new VideoSearchCallback(this)).send();
    }

    private String keyWords;

    /**
     * An empty or null keyword leaves the current results and flags unchanged.
     */
    public void setKeyWords(String keyWords) {
        if (!TextUtils.isEmpty(keyWords)) {
            this.keyWords = keyWords;
            // The history entry is stored under the type "game", the same value the game search
            // uses.
            SearchHistoryDao.insertSearch(context.getContentResolver(), keyWords, "game");
            clearItems();
            removeScrollListener();
            notifyDataChanged();
            refreshData();
            // Cleared so that a request still pending from the previous keyword does not block
            // loading more for the new one.
            isLoading = false;
        }
    }

}

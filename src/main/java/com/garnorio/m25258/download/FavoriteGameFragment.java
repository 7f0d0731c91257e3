/*
 * Lists the user's bookmarked games in a recycler with a 0.5 divider. Pages of 10 are fetched
 * through GameBookmarkListRequest with type "2". loadData fetches the first page through
 * FavoriteGameCallback. Scrolling to the bottom fetches later pages through onDataLoaded and
 * FavoriteGameLoadMoreCallback. The loader field, which that callback clears in onFinish, allows
 * only one such request at a time. Cancelling a bookmark sends a BookmarkRequest whose callback
 * removes the item from the list.
 */
package com.garnorio.m25258.download;

import android.content.Context;

import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.pelrorel.fragment.RecyclerFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.CollectionAdapter;
import com.garnorio.m25258.adapter.CollectionCancelHandler;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.m25258.request.user.BookmarkRequest;
import com.garnorio.m25258.request.user.GameBookmarkListRequest;

/**
 * 游戏收藏界面
 */
public class FavoriteGameFragment extends RecyclerFragment implements CollectionCancelHandler {

    @Override
    protected BeanListAdapter createAdapter() {
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
        return new CollectionAdapter(this);
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // loader is non-null from the moment onDataLoaded sends the request until the load-more
        // callback's onFinish, so bottom events that arrive during a request are ignored.
        if (loader == null) {
            showFooter(true);
            onDataLoaded();
        }
    }

    /**
     * This holds the in-flight load-more request. It is set in onDataLoaded and reset to null by
     * FavoriteGameLoadMoreCallback.
     */
    GameBookmarkListRequest loader;

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // The paging arguments match loadData: a page size of 10, with the page number taken from
        // getPageCount(10).
        loader = new GameBookmarkListRequest(context, "2",
                getPageCount(10),
                10,
                new FavoriteGameLoadMoreCallback(this));
        loader.send();
    }

    @Override
    protected void onBeforeRelease() {
    }

    @Override
    public void cancel(GameSummaryBean bean) {
        // Called by CollectionAdapter through CollectionCancelHandler when the user cancels a
        // bookmark on a row.
        cancelCollect(bean);
    }

    private void cancelCollect(GameSummaryBean bean) {
        // This uses the same "2" type as the list requests, with the game's appId. The callback
        // keeps the bean so it can remove that exact row when the request succeeds.
        BookmarkRequest bookmarkRequest = new BookmarkRequest(context,
                "2",
                bean.appId,
                2
                , new FavoriteGameCancelCallback(this, bean));
        bookmarkRequest.send();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // The first page uses FavoriteGameCallback, which can enable scroll loading. Later pages
        // go through onDataLoaded.
        GameBookmarkListRequest gamLoader = new GameBookmarkListRequest(this.context, "2",
                getPageCount(10),
                10, new FavoriteGameCallback(this));
        gamLoader.send();

    }
}

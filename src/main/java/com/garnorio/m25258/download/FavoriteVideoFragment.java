/*
 * Lists the user's bookmarked videos in a recycler with a 0.5 divider, using
 * BookmarkItemListRequest with type "1" and pages of 10. loadData fetches the first page through
 * CollectVideoListCallback. Bottom scrolls call onDataLoaded, which fetches later pages through
 * CollectVideoRefreshCallback and stores the request in loader. Cancelling a bookmark sends a
 * BookmarkRequest for the video's appId with a CollectCancelCallback that holds the bean.
 */
package com.garnorio.m25258.download;

import android.content.Context;

import com.pelrorel.reclyer.BeanListAdapter;
import com.garnorio.pelrorel.fragment.RecyclerFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.VideoCollectionCancelHandler;
import com.garnorio.m25258.adapter.CollectionVideoAdapter;
import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.m25258.request.user.BookmarkItemListRequest;
import com.garnorio.m25258.request.user.BookmarkRequest;

/**
 * 视频收藏界面
 */
public class FavoriteVideoFragment extends RecyclerFragment implements VideoCollectionCancelHandler {

    @Override
    protected BeanListAdapter createAdapter() {
        setHorizontalDrawable(getResources().getDrawable(R.color.common_line));
        setDividerHeight(0.5f);
        return new CollectionVideoAdapter(this);
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // A page request is sent only while loader is null. Whatever clears loader therefore
        // decides when the next page may load.
        if (loader == null) {
            showFooter(true);
            onDataLoaded();
        }
    }

    /**
     * This holds the load-more request last sent from onDataLoaded.
     */
    BookmarkItemListRequest loader;

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // The paging arguments match loadData: a page size of 10, with the page number from
        // getPageCount(10).
        loader = new BookmarkItemListRequest(context, "1",
                getPageCount(10),
                10,
                new CollectVideoRefreshCallback(this));
        loader.send();


    }

    @Override
    protected void onBeforeRelease() {
    }

    @Override
    public void cancel(VideoDetailBean bean) {
        // Called by CollectionVideoAdapter through VideoCollectionCancelHandler when the user
        // cancels a video bookmark.
        cancelCollect(bean);
    }

    private void cancelCollect(VideoDetailBean bean) {
        // This uses the same "1" type as the list requests, identifying the video by bean.appId.
        BookmarkRequest bookmarkRequest = new BookmarkRequest(context,
                "1",
                bean.appId,
                2
                , new CollectCancelCallback(this, bean));
        bookmarkRequest.send();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // The first page has its own callback, separate from the load-more path in onDataLoaded.
        BookmarkItemListRequest gamLoader = new BookmarkItemListRequest(this.context, "1",
                getPageCount(10),
                10, new CollectVideoListCallback(this));
        gamLoader.send();

    }
}

/*
 * Scroll listener for the split fragment's RecyclerView. Each scroll step asks the owner to track
 * the current item without centering. Reaching the idle state asks it to center. Nearing the list
 * end asks it to load more.
 */
package com.garnorio.m25258.split.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滚动器
 */
class VideoListScrollListener extends RecyclerView.OnScrollListener {

    final VideoSplitFragment owner;

    /**
     * 滚动器
     */
    VideoListScrollListener(VideoSplitFragment videoSplitFragment) {
        this.owner = videoSplitFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        switch (state) {
            case 0:
                // 拉到停止状态时居中
                this.owner.scrollToCurrent(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.owner.scrollToCurrent(false);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 接近列表末尾时加载更多
        if (layoutManager.findLastVisibleItemPosition() == (layoutManager.getItemCount() - 1) - 2) {
            this.owner.loadMore();
        }
    }
}

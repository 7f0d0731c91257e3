/*
 * A RecyclerView scroll listener that calls its RecyclerFragment's onScrollToBottom whenever the
 * last item is visible; RecyclerFragment adds it through addScrollListener.
 */
package com.garnorio.pelrorel.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FragmentScrollListener extends RecyclerView.OnScrollListener {

    final RecyclerFragment fragment;

    FragmentScrollListener(RecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recycler, int dx, int dy) {
        super.onScrolled(recycler, dx, dy);
        // The cast needs a LinearLayoutManager. With 20 items and last visible position 19,
        // onScrollToBottom runs on every scroll event at that point.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            fragment.onScrollToBottom();
        }
    }
}

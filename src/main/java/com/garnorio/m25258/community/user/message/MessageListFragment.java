/*
 * Shows a list from MyReplyToRequest, fetched 10 items per page. loadData sends the first request
 * with MessageLoadListener, and onScrollToBottom sends each later one with MessageRefreshListener.
 * listLoader and refreshLoader hold the request in flight until that listener's onFinish clears
 * it.
 */
package com.garnorio.m25258.community.user.message;

import android.content.Context;
import android.widget.ListView;

import com.garnorio.community.ColorResources;
import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.fragment.FooterListFragment;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.m25258.community.adapter.UserReplyByMeAdapter;
import com.garnorio.m25258.community.forum.request.reply.MyReplyToRequest;

public class MessageListFragment extends FooterListFragment {
    MyReplyToRequest listLoader;
    MyReplyToRequest refreshLoader;

    @Override
    protected void onAfterRelease() {
        this.listLoader = null;
        this.refreshLoader = null;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new UserReplyByMeAdapter(this.context, getDataList());
    }

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        listView.setDivider(getResources().getDrawable(ColorResources.common_gray_light));
        // Rows are separated by a 7.5dp band in the light gray color.
        listView.setDividerHeight(DensityUtils.dpToPx(this.context, 7.5f));
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // A page request is sent only when none is running; refreshLoader is cleared in
        // MessageRefreshListener.onFinish.
        if (this.refreshLoader == null) {
            showFooter(true);
            onDataLoaded();
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        this.refreshLoader = new MyReplyToRequest(this.context, getPageCount(10), 10, new MessageRefreshListener(this));
        this.refreshLoader.send();
    }

    @Override
    protected void loadData(Context context) {
        this.listLoader = new MyReplyToRequest(context, getPageCount(10), 10, new MessageLoadListener(this));
        this.listLoader.send();
    }
}

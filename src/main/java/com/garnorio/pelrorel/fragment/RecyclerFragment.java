/*
 * A RecyclerView screen with pull-to-refresh and a load-more footer, inside the loading layout.
 * initContentViews creates an empty list and gives it to the adapter through setBeans. It then
 * registers the fragment as the pull listener, sets the layout manager and adapter, and adds a
 * hidden footer. Bottom detection comes from FragmentScrollListener once addScrollListener has
 * been called. releaseViews takes everything down in a fixed order, starting with onBeforeRelease
 * while the views still exist.
 */
package com.garnorio.pelrorel.fragment;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import com.pelrorel.reclyer.BeanListAdapter;
import com.pelrorel.reclyer.CustomRecyclerView;
import com.pelrorel.reclyer.header.PullListener;
import com.garnorio.pelrorel.app.IdRes;
import com.garnorio.pelrorel.app.LayoutRes;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.view.FooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * add pull refresh and load more footer
 */
public abstract class RecyclerFragment extends LoadingFragment implements PullListener {

    protected CustomRecyclerView recyclerView;
    protected BeanListAdapter adapter;
    private List dataList;
    private FooterView footerView;
    public int orientation = LinearLayoutManager.VERTICAL;
    /**
     * Created along with the fragment, so addScrollListener and removeScrollListener always work
     * on the same instance.
     */
    public RecyclerView.OnScrollListener scrollListener = new FragmentScrollListener(this);

    @Override
    protected int getLayoutId() {
        return LayoutRes.layout_recycleview;
    }

    @Override
    protected int getLoadingContentId() {
        return IdRes.layout_recycleview;
    }

    /**
     * Ends the pull-refresh state; it does nothing before the views exist or after release.
     */
    public void stopRefresh() {
        if (recyclerView != null) {
            recyclerView.stopPullRefresh();
        }
    }

    @Override
    public boolean handleBackPressed() {
        // The back press is handled by the parent fragment.
        return super.handleBackPressed();
    }

    @Override
    protected final void releaseViews() {
        onBeforeRelease();
        removeScrollListener();
        removeFooter(footerView);
        footerView = null;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.release();
            recyclerView = null;
        }
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (adapter != null) {
            adapter.clearBeans();
            adapter = null;
        }
    }

    protected int getRecyclerViewId() {
        return IdRes.layout_recycleview;
    }

    /**
     * A vertical, non-reversed manager. Overrides must still return a LinearLayoutManager, because
     * FragmentScrollListener casts to that type.
     */
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    protected abstract BeanListAdapter createAdapter();

    @Override
    protected void initContentViews(View root) {
        recyclerView = (CustomRecyclerView) root.findViewById(getRecyclerViewId());
        initRecyclerView(recyclerView);
        dataList = new ArrayList<>();
        adapter = createAdapter();
        // The adapter receives the fragment's list before it is attached to the view.
        adapter.setBeans(dataList);
        // Registers this fragment as the PullListener; onRefresh is a no-op until overridden.
        recyclerView.setOnPullAction(this);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);

        // Added after setAdapter and kept hidden until showFooter(true).
        footerView = (FooterView) ViewUtil.inflateView(this.context, LayoutRes.layout_listview_footerview);
        recyclerView.addFooterView(footerView);
        footerView.showFooterView(false);
    }

    protected void initRecyclerView(CustomRecyclerView refreshRecyclerView) {
    }

    public void addItem(Object object) {
        if (dataList != null) {
            dataList.add(object);
        }
    }

    public void addItems(List list) {
        if (dataList != null) {
            dataList.addAll(list);
        }
    }

    public void clearItems() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    public int getItemCount() {
        // Counts through the adapter, while getDataCount counts dataList.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public boolean isDataEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    protected int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    public void addScrollListener() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void removeScrollListener() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    protected void onScrollToBottom() {

    }

    @Override
    public void onRefresh() {

    }

    protected void onDataLoaded() {

    }

    protected abstract void onBeforeRelease();

    public int getPageCount(int pageCapacity) {
        // Same rule as the list fragment: 0 items give 1, and 30 items at a capacity of 10 give 4.
        // A capacity of 0 throws.
        return getDataCount() / pageCapacity + 1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is the AbsListView callback from the interactive base; RecyclerView bottom
        // detection runs through FragmentScrollListener.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            onScrollToBottom();
        }
    }

    public void removeItem(Object object) {
        if (dataList != null) {
            // List.remove(Object) removes the first element equal to object, and nothing if there
            // is none.
            dataList.remove(object);
        }
    }

    protected void removeHeader(View header) {
        if (header != null && recyclerView != null) {
            recyclerView.removeHeaderView(header);
        }
    }

    public void showFooter(boolean isShow) {
        if (footerView != null) {
            footerView.showFooterView(isShow);
        }
    }

    protected void removeFooter(View footer) {
        if (footer != null && recyclerView != null) {
            recyclerView.removeFooterView(footer);
        }
    }

    public void setDividerWidth(float width) {
        // The divider and drawable setters only take effect after initContentViews; calls made
        // earlier are dropped, not stored.
        if (recyclerView != null) {
            recyclerView.setDividerWidth(width);
        }
    }

    public void setDividerHeight(float height) {
        if (recyclerView != null) {
            recyclerView.setDividerHeight(height);
        }
    }

    public void setVerticalDrawable(Drawable drawable) {
        if (recyclerView != null) {
            recyclerView.setVerticalDrawable(drawable);
        }
    }

    public void setHorizontalDrawable(Drawable drawable) {
        if (recyclerView != null) {
            recyclerView.setHorizontalDrawable(drawable);
        }
    }
}

/*
 * Builds a ListView screen inside the loading layout. initContentViews finds the list, lets
 * subclasses tune it, creates an empty data list and the subclass adapter, then attaches the
 * adapter. Items change through the add, insert and clear helpers and appear after
 * notifyDataChanged. releaseViews tears everything down in a fixed order beginning with
 * onBeforeRelease. Each helper checks for null, so calls after release do nothing.
 */
package com.garnorio.pelrorel.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.app.IdRes;
import com.garnorio.pelrorel.app.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends LoadingFragment {

    private ListView listView;
    private ArrayList dataList;
    private BaseListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return LayoutRes.layout_listview;
    }

    @Override
    protected int getLoadingContentId() {
        return IdRes.layout_listview;
    }

    protected abstract void onBeforeRelease();

    @Override
    public boolean handleBackPressed() {
        // Back is consumed while the adapter reports it is scrolling; otherwise the parent
        // decides.
        return (adapter != null && adapter.isScrolling()) || super.handleBackPressed();
    }

    @Override
    protected final void releaseViews() {
        onBeforeRelease();
        removeScrollListener();
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (adapter != null) {
            adapter.recycle();
            adapter = null;
        }
    }

    protected int getListViewId() {
        return IdRes.layout_listview;
    }

    protected abstract BaseListAdapter createAdapter();

    @Override
    protected void initContentViews(View root) {
        listView = (ListView) root.findViewById(getListViewId());
        // initListView runs before setAdapter, so any footers it adds are in place before the
        // adapter is attached.
        initListView(listView);
        dataList = new ArrayList();
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    protected void initListView(ListView listView){}

    protected void addItem(Object object) {
        if (dataList != null) {
            dataList.add(object);
        }
    }

    public void addItems(List list) {
        if (dataList != null) {
            dataList.addAll(list);
        }
    }

    protected void clearItems() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    protected List getDataList() {
        // Never returns null. After release it returns a new empty list, and anything written to
        // that list is lost.
        return dataList == null ? new ArrayList() : dataList;
    }

    public boolean isDataEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void addScrollListener() {
        if (listView != null) {
            listView.setOnScrollListener(this);
        }
    }

    public void removeScrollListener() {
        if (listView != null) {
            listView.setOnScrollListener(null);
        }
    }

    protected void onScrollToBottom() {

    }

    protected void onDataLoaded() {

    }

    public int getPageCount(int pageCapacity) {
        // Integer division plus one: 25 items at a capacity of 10 give 3, 20 items give 3, and 0
        // items give 1. A capacity of 0 throws ArithmeticException.
        return getDataCount() / pageCapacity + 1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bottom is reached when first plus visible equals total, for example 15 + 5 == 20. An
        // empty list gives 0 + 0 == 0. This fires on every callback while at the bottom, and only
        // after addScrollListener has registered the fragment.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            onScrollToBottom();
        }
    }

    protected void insertItem(int index, Object object) {
        if (dataList != null) {
            // ArrayList.add throws IndexOutOfBoundsException when index is below 0 or above the
            // size.
            dataList.add(index, object);
        }
    }

    protected void removeFooter(View footer) {
        if (footer != null && listView != null) {
            listView.removeFooterView(footer);
        }
    }
}

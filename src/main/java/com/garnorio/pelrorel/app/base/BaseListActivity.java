/*
 * Keeps the rows in one ArrayList owned by the Activity, which the subclass's adapter reads
 * through getDataList. Once the views are ready, it attaches that adapter and this scroll listener
 * to the ListView. Item changes reach the screen only through notifyDataSetChanged or its aliases
 * refreshViews and refreshList.
 */
package com.garnorio.pelrorel.app.base;

import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.app.IdRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled Activity around a ListView (id layout_listview) that loads its rows. After initViews the
 * list gets the adapter from createAdapter, backed by getDataList, and this Activity as its
 * scroll listener; initListView then runs.
 */
public abstract class BaseListActivity extends BaseTitleActivity implements AbsListView.OnScrollListener {

    private ListView listView;
    /**
     * Created once and never replaced, so a reference taken from getDataList stays valid for the
     * Activity's life.
     */
    private List dataList = new ArrayList();
    private BaseListAdapter adapter;

    @Override
    protected boolean hasLoadingLayout() {
        return true;
    }

    /**
     * Called once in onViewsReady; the result is kept even when no ListView with that id exists,
     * so notifyDataSetChanged still reaches it.
     */
    protected abstract BaseListAdapter createAdapter();

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        listView = (ListView) findViewById(IdRes.layout_listview);
        adapter = createAdapter();
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnScrollListener(this);
        }
        initListView();
    }

    protected void initListView() {
    }

    /**
     * The list the adapter shows.
     */
    public List getDataList() {
        return dataList;
    }

    public List getItems() {
        return getDataList();
    }

    public int getCount() {
        return dataList.size();
    }

    public int getItemCount() {
        return getCount();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Neither addItem nor removeItem notifies the adapter, so call notifyDataSetChanged
     * afterwards.
     */
    public void addItem(Object item) {
        dataList.add(item);
    }

    /**
     * The parameter is Object, so an Integer argument removes the first equal element, not the one
     * at that index.
     */
    public void removeItem(Object item) {
        dataList.remove(item);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshViews() {
        notifyDataSetChanged();
    }

    public void refreshList() {
        refreshViews();
    }

    public void setSelection(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the ListView's hold on this Activity and the adapter; after this,
        // notifyDataSetChanged and setSelection do nothing.
        if (listView != null) {
            listView.setOnScrollListener(null);
            listView.setAdapter(null);
            listView = null;
        }
        adapter = null;
    }
}

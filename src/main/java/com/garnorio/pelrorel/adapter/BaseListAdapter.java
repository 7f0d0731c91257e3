/*
 * Base ListView adapter over a caller-supplied List. getView builds a row through newView only
 * when no recycled view is offered, then always fills it through bindView. Item ids equal
 * positions.
 */
package com.garnorio.pelrorel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
    public Context context;
    protected List items;
    protected boolean scrolling;

    public BaseListAdapter(Context context, List list) {
        items = list;
        this.context = context;
    }

    /**
     * Clears the list that was passed to the constructor, so the caller's list is emptied too.
     * Afterwards items is null, and getCount and getItem must not be called.
     */
    public void recycle() {
        context = null;
        if (items != null) {
            items.clear();
            items = null;
        }
    }

    public List getItems() {
        return items;
    }

    public abstract void bindView(Context context, int position, View view);

    public abstract View newView(Context context, int position, View view);

    public boolean isScrolling() {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // newView is passed the null convertView.
            convertView = newView(context, position, convertView);
        }
        bindView(context, position, convertView);
        return convertView;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }
}

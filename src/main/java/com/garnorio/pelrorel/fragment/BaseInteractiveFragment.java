/*
 * Provides no-op defaults for the click, swipe and list-scroll callbacks, so subclasses override
 * only what they need. By default a swipe finds no point inside any rect and treats the fragment
 * as being on its first page.
 */
package com.garnorio.pelrorel.fragment;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.pelrorel.translucent.SwipeActionListener;

public abstract class BaseInteractiveFragment extends BaseFragment implements View.OnClickListener, SwipeActionListener, AbsListView.OnScrollListener {

    @Override
    public boolean isPointInside(Rect r, Point point) {
        return false;
    }

    @Override
    public boolean isAtFirstPage() {
        return true;
    }

    @Override
    public void onSwipeBack() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

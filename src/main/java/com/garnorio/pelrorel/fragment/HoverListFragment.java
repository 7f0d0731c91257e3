/*
 * A FooterListFragment built on the custom list layout. When the list is a CustomListView, the
 * fragment registers itself as the list's action and forwards canHandleTouch to a delegate set
 * from outside. Release drops both references, then calls releaseHoverResources.
 */
package com.garnorio.pelrorel.fragment;

import android.widget.ListView;

import com.garnorio.pelrorel.app.IdRes;
import com.garnorio.pelrorel.app.LayoutRes;
import com.garnorio.pelrorel.widget.hover.CustomListView;
import com.garnorio.pelrorel.widget.hover.CustomListViewAction;

/**
 * 悬浮的ListView
 */
public abstract class HoverListFragment extends FooterListFragment implements CustomListViewAction {

    private CustomListView customListView;
    private CustomListViewAction customListViewAction;

    /**
     * The layout, the view wrapped by the loading layout and the list itself all use the custom
     * ids, and all three must match.
     */
    @Override
    protected int getLayoutId() {
        return LayoutRes.layout_listview_custom;
    }

    @Override
    protected int getLoadingContentId() {
        return IdRes.layout_listview_custom;
    }

    @Override
    protected final void onAfterRelease() {
        customListView = null;
        customListViewAction = null;
        releaseHoverResources();
    }

    @Override
    protected int getListViewId() {
        return IdRes.layout_listview_custom;
    }

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        // Other list types skip registration, so isListViewAtTop stays false.
        if (listView instanceof CustomListView) {
            customListView = (CustomListView) listView;
            customListView.setCustomListViewAction(this);
        }
    }

    @Override
    public boolean canHandleTouch() {
        // False until setCustomListViewAction supplies a delegate.
        return customListViewAction != null && customListViewAction.canHandleTouch();
    }

    public boolean isListViewAtTop() {
        return customListView != null && customListView.isAtTop();
    }

    public void setCustomListViewAction(CustomListViewAction customListViewAction) {
        this.customListViewAction = customListViewAction;
    }

    protected abstract void releaseHoverResources();
}

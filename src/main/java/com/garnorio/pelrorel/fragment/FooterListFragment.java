/*
 * Adds a hidden FooterView beneath the list in initListView and removes it in onBeforeRelease.
 * Subclasses get onAfterRelease as their own release hook, and showFooter toggles the footer
 * between those two points.
 */
package com.garnorio.pelrorel.fragment;

import android.widget.ListView;

import com.garnorio.pelrorel.app.LayoutRes;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.view.FooterView;

/**
 * 内部添加FooterView的ListView
 */
public abstract class FooterListFragment extends BaseListFragment {

    private FooterView footerView;

    @Override
    protected final void onBeforeRelease() {
        removeFooter(footerView);
        footerView = null;
        onAfterRelease();
    }

    protected abstract void onAfterRelease();

    @Override
    protected void initListView(ListView listView) {
        footerView = (FooterView) ViewUtil.inflateView(this.context, LayoutRes.layout_listview_footerview);
        listView.addFooterView(footerView);
        footerView.showFooterView(false);
    }

    /**
     * 是否显示footerView
     */
    public void showFooter(boolean isShow) {
        if (footerView != null) {
            footerView.showFooterView(isShow);
        }
    }
}

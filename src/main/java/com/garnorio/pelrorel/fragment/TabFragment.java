/*
 * A tab host that keeps the child FragmentManager and the selected index. selectTab deselects the
 * old tab and selects the new one through the subclass's setTabSelected. The manager is set before
 * initTabs and cleared before releaseTabs.
 */
package com.garnorio.pelrorel.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * provide tab fragment util for multi tab fragments
 */
public abstract class TabFragment extends LoadingFragment {

    /**
     * -1 means nothing is selected, so the first selectTab passes -1 to setTabSelected(…, false),
     * and implementations must accept it.
     */
    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void releaseViews() {
        fragmentTransaction = null;
        releaseTabs();
    }

    @Override
    protected void initContentViews(View root) {
        fragmentTransaction = getChildFragmentManager();
        initTabs();
    }

    protected FragmentManager fragmentTransaction;

    protected abstract void releaseTabs();

    protected abstract void setTabSelected(int index, boolean selected);

    public void selectTab(int index) {
        // Choosing the same index again skips the deselect but still calls setTabSelected(index,
        // true).
        if (selectedIndex != index) {
            setTabSelected(selectedIndex, false);
        }
        selectedIndex = index;
        setTabSelected(selectedIndex, true);
    }

    public abstract void initTabs();
}

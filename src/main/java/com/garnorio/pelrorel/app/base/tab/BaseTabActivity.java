/*
 * Adds two tab hooks that run once the fragments are ready: first initTabViews, then
 * initCurrentTab.
 */
package com.garnorio.pelrorel.app.base.tab;

import com.garnorio.pelrorel.app.base.fragment.BaseTitleFragmentActivity;

/**
 * Titled Activity with tabs over fragments: after initFragments, initTabViews finds the tab
 * views and initCurrentTab picks the first tab (selectTab / setCurrentFragment).
 */
public class BaseTabActivity extends BaseTitleFragmentActivity {

    @Override
    protected void onFragmentsReady() {
        // super runs first so the fragments exist before the tab views are found, and the tab
        // views exist before a tab is selected; both hooks are empty by default.
        super.onFragmentsReady();
        initTabViews();
        initCurrentTab();
    }

    protected void initTabViews() {
    }

    protected void initCurrentTab() {
    }
}

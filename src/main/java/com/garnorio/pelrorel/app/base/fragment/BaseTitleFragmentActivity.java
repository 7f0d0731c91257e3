/*
 * Turns on the action bar for a fragment-switching Activity by answering true to hasTitleBar;
 * nothing else changes.
 */
package com.garnorio.pelrorel.app.base.fragment;

/**
 * Fragment-switching Activity with the action bar above its content.
 */
public class BaseTitleFragmentActivity extends BaseFragmentActivity {

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}

/*
 * Adds the loading layout to the keyboard-tracking form Activity by answering true to
 * hasLoadingLayout; keyboard reporting is inherited unchanged.
 */
package com.garnorio.pelrorel.app.base.fragment;

/**
 * Form Activity whose content loads: the loading layout wraps the content, in the loading state
 * until the subclass shows the content or the fail view.
 */
public class BaseDetailActivity extends BaseFormActivity {

    @Override
    protected boolean hasLoadingLayout() {
        return true;
    }
}

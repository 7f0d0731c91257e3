/*
 * Marks a titled Activity as needing the loading layout by answering true to hasLoadingLayout, and
 * adds nothing else.
 */
package com.garnorio.pelrorel.app.base;

/**
 * Titled Activity whose content loads: the loading layout wraps it, in the loading state until
 * the subclass shows the content.
 */
public class BaseGridActivity extends BaseTitleActivity {

    @Override
    protected boolean hasLoadingLayout() {
        return true;
    }
}

/*
 * Turns on the action bar for an Activity by answering true to hasTitleBar, with no other
 * behaviour.
 */
package com.garnorio.pelrorel.app.base;

/**
 * Activity with the action bar (back button, title, menu items) above its content.
 */
public class BaseTitleActivity extends BaseActivity {

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}

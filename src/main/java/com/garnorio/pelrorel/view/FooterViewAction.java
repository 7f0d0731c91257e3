/*
 * Callback that the load-more footer invokes from its own click handler.
 */
package com.garnorio.pelrorel.view;

/**
 * Called when the load-more footer is clicked while it is clickable.
 */
public interface FooterViewAction {
    void onFooterClick();
}

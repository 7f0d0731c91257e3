/*
 * Tells CustomListView whether it may currently handle touch events.
 */
package com.garnorio.pelrorel.widget.hover;

/**
 * @desc :自定义ListViewAction
 */
public interface CustomListViewAction {
    boolean canHandleTouch();
}

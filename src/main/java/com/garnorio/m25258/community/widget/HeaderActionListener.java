/*
 * Callback that lets a header select an item, or open the circle layout, at a given position.
 */
package com.garnorio.m25258.community.widget;

public interface HeaderActionListener {
    void setCurrentItem(int position);

    void showCircleLayout(int position);
}

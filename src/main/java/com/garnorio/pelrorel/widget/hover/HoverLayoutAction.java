/*
 * Listener for HoverLayout that receives its scroll positions and decides whether a downward pull
 * is taken while the layout is fully expanded.
 */
package com.garnorio.pelrorel.widget.hover;

/**
 * @desc :拖动布局
 */
public interface HoverLayoutAction {
    void onScrolled(int scrollX, int scrollY);

    boolean canPullDown();
}

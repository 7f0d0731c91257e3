package com.pelrorel.translucent;

/**
 * Window insets handler that also receives onTick callbacks.
 */
public interface SwipeActionListener extends WindowInsetsHandler{
    void onTick();
}

package com.pelrorel.translucent;

/**
 * Swipe-back contract: the touch-region and first-page queries, plus the swipe-back callback.
 */
public interface SwipeActionListener extends WindowInsetsHandler{
    void onSwipeBack();
}

package com.pelrorel.translucent;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Shared base of StateListener and SwipeActionListener.
 */
public interface WindowInsetsHandler {
    boolean isPointInside(Rect rect, Point point);

    boolean isAtFirstPage();
}

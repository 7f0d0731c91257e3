/*
 * Callback through which a scroll view reports its visible item index range.
 */
package com.garnorio.m25258.widget;

public interface ScrollChangedListener {

    /**
     * 可见范围变化时调用，返回可见的区间，从0开始
     */
    public void onVisibleRangeChanged(int start, int end);
}

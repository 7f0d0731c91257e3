/*
 * Frame layout whose height is forced to screen width / 10 × 125 / 65, the same height
 * VideoSplitItemLayout gives its items, while the width follows the parent.
 */
package com.garnorio.m25258.split.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 设置宽高比的控件
 */
public class VideoSplitFrameLayout extends FrameLayout {
    public VideoSplitFrameLayout(Context context) {
        super(context);
    }

    public VideoSplitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer steps: a 1080 px screen gives 108, then 108 × 125 / 65 = 207 px.
        int width = (getResources().getDisplayMetrics().widthPixels / 10) * 125 / 65;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }
}

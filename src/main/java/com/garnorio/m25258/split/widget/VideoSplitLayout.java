/*
 * Relative layout that measures each child at half its width, then draws all children twice: once
 * as laid out and once shifted right by half the width, so the left half repeats in the right
 * half.
 */
package com.garnorio.m25258.split.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 左右分布内容的布局
 */
public class VideoSplitLayout extends RelativeLayout {
    public VideoSplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < 2; i++) {
            // Translation accumulates: 0 on the first pass, width / 2 on the second, so width 1000
            // puts the second copy 500 px to the right.
            canvas.translate((getWidth() / 2) * i, 0.0f);
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(size / 2, MeasureSpec.EXACTLY), child.getMeasuredHeightAndState());
        }
    }
}

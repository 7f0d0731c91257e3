/*
 * Scroll view for the update log that keeps its content height but never exceeds 180 dp.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.garnorio.pelrorel.util.DensityUtils;

/**
 * 更新日志滚动控件
 */
public class CheckUpdatesScrollView extends ScrollView {

    int maxHeight = DensityUtils.dpToPx(getContext(), 180);

    public CheckUpdatesScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureHeight = getMeasuredHeight();
        // Measures once normally; only if that exceeds the cap does it measure again with an exact
        // cap height. Example: content 400 px with a 360 px cap gives 360.
        if (measureHeight > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

/*
 * List item layout sized from the screen width alone, ignoring the parent's specs, that shrinks
 * its padding to one pixel while selected.
 */
package com.garnorio.m25258.split.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 条目布局
 */
public class VideoSplitItemLayout extends LinearLayout {
    /**
     * Field initializers run after the super constructor, so these keep the padding set by the
     * layout attributes, restored on deselect.
     */
    private int paddingLeftSaved = getPaddingLeft();
    private int paddingRightSaved = getPaddingRight();
    private int paddingTopSaved = getPaddingTop();

    public VideoSplitItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getResources().getDisplayMetrics().widthPixels / 10;
        // A 1080 px screen gives 108 px wide and 108 × 125 / 65 = 207 px high.
        int height = (width * 125) / 65;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // Bottom padding is zero in both states.
            setPadding(1, 1, 1, 0);
        } else {
            setPadding(this.paddingLeftSaved, this.paddingTopSaved, this.paddingRightSaved, 0);
        }
    }
}

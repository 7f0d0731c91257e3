/*
 * Image view kept at a 170:120 height-to-width ratio. Like VdieoSplitTimeView, it invalidates its
 * nearest VideoSplitLayout ancestor so the duplicated drawing refreshes too.
 */
package com.garnorio.m25258.split.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ImageView;

public class VideoSplitIcon extends ImageView {
    public VideoSplitIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof VideoSplitLayout) {
                ((VideoSplitLayout) parent).invalidate();
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width given by the parent, e.g. 120 px wide gives 170 px high and 108
        // gives 153.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((width * 170) / 120, MeasureSpec.EXACTLY));
    }
}

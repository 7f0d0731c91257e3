/*
 * Text view that also invalidates its nearest VideoSplitLayout ancestor, so that layout repaints
 * in full, including the second copy it draws of its children.
 */
package com.garnorio.m25258.split.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * 显示时间的文本视图
 */
public class VdieoSplitTimeView extends TextView {
    public VdieoSplitTimeView(Context context, AttributeSet attrs) {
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
}

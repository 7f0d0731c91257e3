/*
 * Header row container for HeaderFooterAdapter. PullHeaderView acts only when it is placed
 * directly inside one.
 */
package com.pelrorel.reclyer.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 功能描述: 头布局
 */
public class HeaderLayout extends LinearLayout {
    public HeaderLayout(Context context) {
        super(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the width to exactly the offered size, so the header spans the list; the height
        // is measured as given.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.EXACTLY)
                , heightMeasureSpec);
    }
}

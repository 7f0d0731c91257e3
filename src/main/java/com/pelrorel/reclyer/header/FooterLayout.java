/*
 * Footer row container for HeaderFooterAdapter: a LinearLayout that measures at the full width
 * offered.
 */
package com.pelrorel.reclyer.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 功能描述: 底部的视图
 */
public class FooterLayout extends LinearLayout {

    public FooterLayout(Context context) {
        super(context);
    }

    public FooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width mode is forced to EXACTLY at the offered size, so wrap_content still fills it;
        // the height spec passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

}

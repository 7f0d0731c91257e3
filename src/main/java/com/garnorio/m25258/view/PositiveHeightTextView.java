/*
 * Text view whose height can be pinned. setHeight stores a pixel value, which onMeasure then
 * forces as an EXACTLY height spec. A value of zero or less leaves the parent's spec in place.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PositiveHeightTextView extends TextView {

    private int fixedHeight;

    public PositiveHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        if (fixedHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void setHeight(int pixels) {
        this.fixedHeight = pixels;
        // TextView's own setHeight is not called; the stored value drives measurement, and the
        // minimum height is kept in step with it.
        setMinimumHeight(this.fixedHeight);
    }

}

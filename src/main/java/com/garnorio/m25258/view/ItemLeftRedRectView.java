/*
 * Text view whose left compound drawable is reshaped before each draw into a bar redWidth (4 dp)
 * wide and one third of the view's height tall.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;

public class ItemLeftRedRectView extends TextView {

    private int redWidth;

    public ItemLeftRedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        redWidth = DensityUtils.dip2px(context, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable background = getCompoundDrawables()[0];
        if (background != null) {
            int paddingHorizontal = getPaddingLeft();
            // Vertical bounds straddle zero, from -h/6 to h/6, so a height of 60 gives -10 to 10;
            // they are set before super.onDraw so this same pass uses them.
            background.setBounds(paddingHorizontal, -getHeight() / 6, redWidth + paddingHorizontal, getHeight() / 6);
        }
        super.onDraw(canvas);
    }
}

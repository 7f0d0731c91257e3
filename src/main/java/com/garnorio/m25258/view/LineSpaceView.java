/*
 * Divider view that draws optional lines taken from its styled attributes: a top drawable along
 * the upper edge and a bottom drawable along the lower edge. Each line is 0.5 dp thick, converted
 * to pixels, and spans the full width. A line is skipped when its attribute is absent.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.app.StyleableIds;

/**
 * 分割线
 */
public class LineSpaceView extends View {

    private Drawable topDrawable;
    private Drawable bottomDrawable;

    public LineSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableIds.LineSpaceView);
        topDrawable = ta.getDrawable(StyleableIds.LineSpaceView_LineSpaceView_Top);
        bottomDrawable = ta.getDrawable(StyleableIds.LineSpaceView_LineSpaceView_Bottom);
        // Returns the TypedArray to its pool once both drawables have been read; it must not be
        // read after this.
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = 0;
        if (topDrawable != null) {
            height = (int) (DensityUtils.dip2px(getContext(), 0.5f) + 0.5);
            // The top line covers the rows from 0 up to the computed thickness.
            topDrawable.setBounds(0, 0, width, height);
            topDrawable.draw(canvas);
        }
        if (bottomDrawable != null) {
            height = getHeight() - (int) (DensityUtils.dip2px(getContext(), 0.5f) + 0.5);
            // The bottom line starts one thickness above the bottom edge, so a height of 100 with
            // a thickness of 1 covers rows 99 to 100.
            bottomDrawable.setBounds(0, height,
                    width, getHeight());
            bottomDrawable.draw(canvas);
        }

    }
}

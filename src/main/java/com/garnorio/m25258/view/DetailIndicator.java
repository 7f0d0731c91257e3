/*
 * Circle-flow indicator that marks a span of positions as selected instead of a single one.
 * setRange stores inclusive start and end indices and requests a redraw. drawSelected then paints
 * each index in that span with the inherited paint, radius and selected styling.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.garnorio.pelrorel.view.icon.CircleFlowIndicator;

public class DetailIndicator extends CircleFlowIndicator {

    private int start;
    private int end;

    public DetailIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int start, int end) {
        this.start = start;
        this.end = end;
        invalidate();
    }

    @Override
    protected void drawSelected(Canvas canvas, int left, int centerY) {
        // Indices are inclusive and spaced 4 radii apart: with radius 5 and left 0, index 2 is
        // centred at 0+5+2*20 = 45.
        for (int i = start; i < end + 1; i++) {
            if (selectedDrawable == null || selectedDrawable instanceof ColorDrawable) {
                // A null or color drawable falls back to a circle in selectedColor, made fully
                // opaque by setting the alpha byte.
                paint.setColor(selectedColor | 0xFF000000);
                canvas.drawCircle(left + radius + i * (radius * 4), centerY,
                        radius,
                        paint);
            } else {
                // The drawable box is 2 radii square and runs from radius/2 to 5*radius/2
                // vertically; centerY is not used on this branch.
                selectedDrawable.setBounds(radius * 4 * i + left, radius / 2,
                        radius * 4 * i + left + radius * 2, radius * 5 / 2);
                selectedDrawable.draw(canvas);
            }
        }
    }
}

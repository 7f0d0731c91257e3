/*
 * Tab label that draws a 3 dp red bar along its bottom edge whenever it is selected, pressed or
 * focused.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.app.R;

public class FragmentItemTabView extends TextView {

    private Paint paint;

    private int indicatorHeight;

    public FragmentItemTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.common_basic_red));

        indicatorHeight = DensityUtils.dip2px(context, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected() || isPressed() || isFocused()) {
            // The bar spans the full width and sits inside the existing height; with
            // indicatorHeight 6 px and a height of 48 px it covers y 42 to 48.
            canvas.drawRect(0, getHeight() - indicatorHeight, getWidth(), getHeight(), paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the specs through unchanged, so the bar adds nothing to the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

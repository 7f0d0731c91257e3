/*
 * A TextView that, while selected and with the flag on, draws a red bar under its text, as wide as
 * the text and centred. setWidth here only stores a width that onMeasure then forces as an exact
 * spec.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.app.R;

/**
 * 标签条目控件
 */

public class TagItemView extends TextView {

    public TagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 红色下划线的高度
        underlineHeight = DensityUtils.dip2px(context, 3.0F);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.common_basic_red));
    }

    private Paint paint;
    // 下划线的高度
    private int underlineHeight;
    // 是否显示标记
    private boolean showFlag = true;
    // 控件的宽度
    private int forcedWidth;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected() && showFlag) {
            float width = getPaint().measureText(getText().toString());
            float left = (getWidth() - width) / 2;
            // The bar ends at the top of the bottom padding and is underlineHeight tall above it.
            float top = getHeight() - getPaddingBottom() - underlineHeight;
            // After the halving, right = (textWidth + viewWidth) / 2, which equals left +
            // textWidth; e.g. view 200 and text 80 give left 60 and right 140.
            float right = width + getWidth();
            right /= 2;
            float bottom = top + underlineHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default of zero, or any negative value, keeps the parent's width spec.
        if (forcedWidth > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(forcedWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置是否显示标志
     */
    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    @Override
    public void setWidth(int pixels) {
        // TextView's own width handling is bypassed; the stored value only takes effect on the
        // next measure pass.
        this.forcedWidth = pixels;
    }
}

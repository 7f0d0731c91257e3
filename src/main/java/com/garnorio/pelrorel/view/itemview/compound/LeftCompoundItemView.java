/*
 * Centers the left drawable and the text together as one horizontal row inside the padded area,
 * drawable first. The drawable is centered vertically, and the text baseline is set so the glyphs
 * are centered too.
 */
package com.garnorio.pelrorel.view.itemview.compound;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * drawableLeft + 文本 水平居中 ，例如：（ drawable[文字] ）
 */
public class LeftCompoundItemView extends BaseCompoundItemView {

    public LeftCompoundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawCompoundContent(Canvas canvas, float textWidth_, int width, int height) {
        Drawable drawable = getCompoundDrawable(0);
        if (drawable != null) {
            // The row starts at half the space left after the icon, gap and text. With width 200,
            // icon 24, gap 8 and text 80, that gives (200 - 32 - 80) / 2 = 44, so the icon spans
            // 44 to 68 and the text starts at 76.
            textX = (int) ((width - getCompoundPaddingLeft() - textWidth_) / 2) + getPaddingLeft();
            textY = (height - drawable.getIntrinsicHeight()) / 2 + getPaddingTop();
            drawable.setBounds(textX, textY, textX + drawable.getIntrinsicWidth(), textY + drawable
                    .getIntrinsicHeight());
            drawable.draw(canvas);
        }

        // Without a drawable, textX is still the 0 set by the base class, so the text starts at
        // the standard compound padding.
        textX += getCompoundPaddingLeft();
        textY = (int) ((height - getPaint().descent() - getPaint().ascent()) / 2);
    }

    @Override
    public int getCompoundPaddingLeft() {
        Drawable drawable = getCompoundDrawable(0);
        if (drawable != null) {
            return drawable.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        return super.getCompoundPaddingLeft();
    }

}

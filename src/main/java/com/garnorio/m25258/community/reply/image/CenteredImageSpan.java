package com.garnorio.m25258.community.reply.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 在Span中设置居中icon的图片
 */
public class CenteredImageSpan extends ImageSpan {
    /**
     * @param drawable          图片
     * @param verticalAlignment 对齐方式
     */
    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable between top and bottom: with top 0, bottom 60 and drawable bottom
        // 40, transY is (60 - 0 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // Font metrics are changed only when the caller passes an fm object to fill.
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // The line is sized around the drawable's middle: with drawable height 40 and font
            // height 24, top = 20 - 6 = 14 and bottom = 20 + 6 = 26. That gives ascent -26 and
            // descent 14, a 40 px line.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }

        // The reported width is the right edge of the drawable bounds.
        return rect.right;
    }

}

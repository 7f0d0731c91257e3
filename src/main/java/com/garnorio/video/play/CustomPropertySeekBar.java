/*
 * Vertical level bar painted inside a TextView: a bottom compound drawable is centered on the
 * bottom edge, and above it a fixed-width bar is filled upward in proportion to progress / total.
 * super.onDraw is not called, so the view's text and other compound drawables are never painted.
 * setProgress clamps against the total in effect at the moment of the call.
 */
package com.garnorio.video.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;
import com.garnorio.pelrorel.util.DensityUtils;

/**
 * 自定义TextView
 * 显示进度的条
 */
public class CustomPropertySeekBar extends TextView {
    /**
     * 进度条的宽
     */
    private int barWidth;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 进度
     */
    private long progress;
    /**
     * 最大值
     */
    private long total;
    /**
     * 进度颜色
     */
    private int progressColor;
    /**
     * 背景颜色
     */
    private int backgroundColor;

    public CustomPropertySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.total = 100L;
        this.progressColor = -10311326;
        this.backgroundColor = -10132123;
        this.barWidth = DensityUtils.dpToPx(context, 5.0f);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    public long getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int drawableTop = 0;
        Drawable[] ds = getCompoundDrawables();
        // Index 3 of getCompoundDrawables is the bottom drawable; without one, drawableTop stays
        // 0.
        if (!(ds == null || ds.length <= 3 || ds[3] == null)) {
            Drawable d = ds[3];
            int left = (getWidth() - d.getIntrinsicWidth()) / 2;
            drawableTop = getHeight() - d.getIntrinsicHeight() - getPaddingBottom();
            d.setBounds(left, drawableTop, left + d.getIntrinsicWidth(), drawableTop + d.getIntrinsicHeight());
            d.draw(canvas);
        }
        // The bar is barWidth (5 dp) wide, centered horizontally, and ends above the drawable by
        // the compound drawable padding.
        int barBottom = drawableTop - getCompoundDrawablePadding();
        int barLeft = (getWidth() - this.barWidth) / 2;
        int barTop = getPaddingTop();
        int barRight = barLeft + this.barWidth;
        this.paint.setColor(this.backgroundColor);
        canvas.drawRect((float) barLeft, (float) barTop, (float) barRight, (float) barBottom, this.paint);
        // A zero total is replaced here so the fill calculation below never divides by zero.
        if (this.total == 0) {
            this.total = 100;
        }
        this.paint.setColor(this.progressColor);
        // Fill height is progress × barBottom / total, measured up from barBottom; barBottom 200
        // with progress 5 of 15 gives a 66 px fill from y 134 to 200.
        canvas.drawRect((float) barLeft, (float) (barBottom - ((int) ((this.progress * ((long) barBottom)) / this.total))), (float) barRight, (float) barBottom, this.paint);
    }

    public void setProgress(long p) {
        // The change check compares the raw value; the stored value is held within 0..total.
        if (this.progress != p) {
            this.progress = p;
            if (this.progress < 0) {
                this.progress = 0;
            }
            if (this.progress > this.total) {
                this.progress = this.total;
            }
            invalidate();
        }
    }

    public void setTotal(long total) {
        if (this.total != total) {
            this.total = total;
            // A negative total falls back to 100; an existing progress is not re-clamped.
            if (this.total < 0) {
                this.total = 100L;
            }
            invalidate();
        }
    }
}

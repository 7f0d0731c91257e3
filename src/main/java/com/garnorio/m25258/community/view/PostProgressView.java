/*
 * Draws a circular progress indicator: a gray ring, a red arc whose sweep is proportional to
 * progress out of max, and the percentage text centred inside. setProgress stores the value,
 * rebuilds the "N%" text and invalidates, so onDraw always paints from the latest fields.
 * onMeasure must run before drawing because it sets radius and arcRect from the measured size. The
 * constructor calls setProgress(0) so progressText is set before measureText first reads it.
 */
package com.garnorio.m25258.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.community.ColorResources;

public class PostProgressView extends View {
    private int max = 100;
    private int progress;
    private String progressText;
    private int strokeWidth = 5;
    private float radius;

    private Paint paint = new Paint();
    private RectF arcRect;

    public PostProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE); //设置画笔为空心
        paint.setStrokeWidth(strokeWidth); //设置画笔宽度
        paint.setTextSize(DensityUtils.spToPx(getContext(), 14f));
        arcRect = new RectF();
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getResources().getColor(ColorResources.common_gray));
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
            // A max of zero is reset to 100 here because max is the divisor of the sweep angle
            // below.
            if (max == 0) {
                max = 100;
            }
            paint.setColor(getResources().getColor(ColorResources.common_basic_red));
            canvas.save();
            //旋转画布
            canvas.rotate(-90, radius, radius);
            // The sweep uses integer math: progress 25 of max 100 gives 25*360/100 = 90 degrees.
            // The arc is drawn clockwise from the top because the canvas is rotated -90 degrees
            // about the centre. save/restore keeps that rotation from affecting the text.
            canvas.drawArc(arcRect, 0, progress * 360 / max, false, paint);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            float textWidth = paint.measureText(progressText);
            // ascent is negative and descent positive, so half their sum is the offset from the
            // baseline to the text's vertical middle. For example, ascent -30 and descent 8 give
            // -11, putting the baseline at height/2 + 11 so the text is centred.
            float textHeight = (paint.ascent() / 2 + paint.descent() / 2);
            float x = (getWidth() - textWidth) / 2;
            float y = getHeight() / 2 - textHeight;
            canvas.drawText(progressText, x, y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // radius is half the measured width, so both the ring and the rotation are centred on
        // (radius, radius).
        radius = getMeasuredWidth()/2;

        arcRect.left = strokeWidth;
        arcRect.top = strokeWidth;
        arcRect.right = getMeasuredWidth() - strokeWidth;
        arcRect.bottom = getMeasuredHeight() - strokeWidth;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.progressText = this.progress + "%";
        invalidate();
    }
}

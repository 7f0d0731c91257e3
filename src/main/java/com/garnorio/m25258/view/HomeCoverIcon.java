/*
 * Ratio-constrained image that can overlay a content-type label in its top-right corner.
 * setContentType stores the text. onDraw paints a translucent box sized from the measured text
 * plus padding, then writes the text in white on it. An empty or null type leaves only the image.
 * setRatio_x and setRatio_y write the inherited ratio fields.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.view.icon.RatioColorFilterImageView;
import com.garnorio.app.R;

public class HomeCoverIcon extends RatioColorFilterImageView {

    private int backgroundColor;
    private int textColor;

    private float paddingH;
    private float paddingV;
    private Paint paint;
    private String contentType;

    public HomeCoverIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = getResources().getColor(R.color.common_translucence);
        textColor = getResources().getColor(R.color.common_white);
        paddingH = DensityUtils.dip2px(context, 7.5f);
        paddingV = DensityUtils.dip2px(context, 2.5f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils.sp2px(context, 12));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(contentType)) {
            paint.setColor(backgroundColor);
            // The box ends at the view's right edge: a 300 px view with 40 px of text and paddingH
            // of 15 gives left = 300-40-30 = 230.
            float left = getWidth() - paint.measureText(contentType) - paddingH * 2;
            // Height is twice paddingV plus the size of the ascent; ascent is negative, so
            // subtracting it adds height.
            canvas.drawRect(left, 0, getWidth(), paddingV * 2 - paint.ascent(), paint);
            paint.setColor(textColor);
            canvas.drawText(contentType,
                    left + paddingH, paddingV - paint.ascent() - paint.descent() / 2, paint);
        }
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setRatio_x(int ratioX) {
        this.ratioX = ratioX;
    }

    public void setRatio_y(int ratioY) {
        this.ratioY = ratioY;
    }
}

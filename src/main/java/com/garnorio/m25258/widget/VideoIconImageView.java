/*
 * Thumbnail that paints two overlays over its image: a resolution label in a translucent box at
 * the top-right corner, and a centred play icon at its intrinsic size. Colors and the icon come
 * from resources in field initializers, padding and paint from the constructor.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garnorio.app.R;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.view.icon.RatioColorFilterImageView;

/**
 * 视频缩略图图标
 */
public class VideoIconImageView extends RatioColorFilterImageView {

    /**
     * 分辨率背景颜色
     */
    private int backColor = getResources().getColor(R.color.common_translucence);

    /**
     * 分辨率文字颜色
     */
    private int resolutionColor = getResources().getColor(R.color.common_white);

    /**
     * 视频播放图标
     */
    private Drawable videoPlayDrawable = getResources().getDrawable(R.drawable.lion_m25258_play);
    private float resolutionPiddingHorizontal;
    private float resolutionPiddingVertical;
    private Paint resolutionPaint;
    private String resolution;

    public VideoIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolutionPiddingHorizontal = DensityUtils.dpToPx(context, 5.5f);
        resolutionPiddingVertical = DensityUtils.dpToPx(context, 3);
        resolutionPaint = new Paint();
        resolutionPaint.setAntiAlias(true);
        resolutionPaint.setTextSize(DensityUtils.spToPx(context, 12));
        // 目前先写死
        resolution = "1080P";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        // 绘制分辨率
        if (!TextUtils.isEmpty(resolution)) {
            // One paint draws the box, then the text, so its color is switched in between.
            resolutionPaint.setColor(backColor);
            // Box left edge: width minus text width minus padding on both sides, e.g. 300 - 40 -
            // 2*11 = 238.
            float leftTemp = getWidth() - resolutionPaint.measureText(resolution) - resolutionPiddingHorizontal * 2;
            // Box height is twice the vertical padding plus the ascent's magnitude, since ascent
            // is negative: 2*6 + 24 = 36.
            canvas.drawRect(leftTemp, 0, getWidth(), resolutionPiddingVertical * 2 - resolutionPaint.ascent(), resolutionPaint);
            resolutionPaint.setColor(resolutionColor);
            // Baseline at padding plus ascent magnitude minus half the descent, e.g. 6 + 24 - 6/2
            // = 27.
            canvas.drawText(resolution, leftTemp + resolutionPiddingHorizontal, resolutionPiddingVertical - resolutionPaint.ascent() - resolutionPaint.descent() / 2, resolutionPaint);
        }
        // 绘制播放按钮
        if (videoPlayDrawable != null) {
            // Centred: width 300 and icon 60 give left 120, right 180; bounds are reset on every
            // draw.
            int left = (measuredWidth - videoPlayDrawable.getIntrinsicWidth()) / 2;
            int top = (measuredHeight - videoPlayDrawable.getIntrinsicHeight()) / 2;
            int right = left + videoPlayDrawable.getIntrinsicWidth();
            int bottom = top + videoPlayDrawable.getIntrinsicHeight();
            videoPlayDrawable.setBounds(left, top, right, bottom);
            videoPlayDrawable.draw(canvas);
        }
    }

}

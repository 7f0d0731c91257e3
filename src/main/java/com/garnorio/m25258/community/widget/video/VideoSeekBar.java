/*
 * Draws the seek bar's progress track as a strip of a styled height, centred vertically in the
 * view.
 */
package com.garnorio.m25258.community.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.garnorio.community.StyleableRes;

/**
 * 自定义SeekBar高度
 *
 */
public class VideoSeekBar extends SeekBar {

    private int progressHeight;

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.VideoSeekBar);
        // The strip height comes from the VideoSeekBar_Progress_height attribute and is 10 px when
        // that attribute is absent.
        progressHeight = ta.getDimensionPixelOffset(StyleableRes.VideoSeekBar_VideoSeekBar_Progress_height, 10);
        ta.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int vaHeight = getHeight();
        // For a bar 40 px tall and 300 px wide, with 20 px padding on each side and a 10 px strip,
        // top is 15, bottom is 25 and right is 260.
        int top = (vaHeight - progressHeight) / 2;
        int right = getWidth() - (this.getPaddingLeft() + this.getPaddingRight());
        int bottom = top + progressHeight;
        this.getProgressDrawable().setBounds(0, top, right, bottom);
        super.onDraw(canvas);
    }
}

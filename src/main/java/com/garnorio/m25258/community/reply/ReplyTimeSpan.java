/*
 * Foreground color span that also sets text size, so a time string draws in its own color and
 * size; super applies the color before the size is set.
 */
package com.garnorio.m25258.community.reply;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * 添加时间字符串的Span
 */
public class ReplyTimeSpan extends ForegroundColorSpan {
    // 字体大小
    private float textSize;

    public ReplyTimeSpan(int color, float textSize) {
        super(color);
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // 设置文字大小
        ds.setTextSize(textSize);
    }

}

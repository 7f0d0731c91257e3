/*
 * A character span that sets text size in pixels, stroke width and colour on the paint for each
 * run of text it covers.
 */
package com.garnorio.m25258.nav.style;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * @function: 文本样式span（字号、描边宽度、颜色）
 */
public class TextStyleSpan extends CharacterStyle {

    private int color;

    private float textSize;

    private float strokeWidth;

    public TextStyleSpan(float textSize,float strokeWidth,int color) {
        this.color = color;
        this.textSize = textSize;
        this.strokeWidth = strokeWidth;

    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTextSize(textSize);
        // The stroke width shows only when the paint's style draws strokes.
        tp.setStrokeWidth(strokeWidth);
        tp.setColor(color);
    }
}

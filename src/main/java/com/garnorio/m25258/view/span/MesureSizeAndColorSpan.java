/*
 * Sets both an absolute text size and a color on spanned text; the color is applied after the size
 * in both the draw and measure passes, and setColor replaces it for later passes.
 */
package com.garnorio.m25258.view.span;

import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

public class MesureSizeAndColorSpan extends AbsoluteSizeSpan {

    private int textColor;

    public MesureSizeAndColorSpan(int size, int textColor) {
        super(size);
        this.textColor = textColor;
    }

    /**
     * 设置字体颜色
     */
    public void setColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(this.textColor);
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        super.updateMeasureState(ds);
        ds.setColor(this.textColor);
    }
}

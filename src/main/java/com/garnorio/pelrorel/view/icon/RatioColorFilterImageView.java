/*
 * Darkens the image while the view is pressed. refreshDrawableState runs on state changes; on
 * press it applies a semi-transparent black SRC_ATOP filter to getDrawable(), and on release it
 * clears it.
 */
package com.garnorio.pelrorel.view.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

/**
 * 图片点击的时候进行变色的ImageView
 */

public class RatioColorFilterImageView extends RatioImageView {
    public RatioColorFilterImageView(Context context) {
        super(context);
    }

    public RatioColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();

        if (isColorFilterEnabled()) {
            if (getDrawable() != null) {
                if (isPressed()) {
                    getDrawable().setColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);
                } else {
                    getDrawable().clearColorFilter();
                }
            }
        }
    }

    /**
     * Hook that subclasses can override to return false and turn off the pressed tint.
     */
    protected boolean isColorFilterEnabled() {
        return true;
    }
}

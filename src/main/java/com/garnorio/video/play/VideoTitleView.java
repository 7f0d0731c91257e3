/*
 * TextView whose left compound drawable, when it is a bitmap, is replaced by a white-tinted copy;
 * the other three drawables pass through unchanged.
 */
package com.garnorio.video.play;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class VideoTitleView extends TextView {

    public VideoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left,
                                                        Drawable top, Drawable right, Drawable bottom) {
        if (left instanceof BitmapDrawable) {
            // A new BitmapDrawable around the same bitmap is tinted, so the caller's drawable
            // keeps its own color filter.
            Drawable drawable = new BitmapDrawable(getResources(),
                    ((BitmapDrawable) left).getBitmap());
            if (drawable != null) {
                // SRC_ATOP paints white over the bitmap's non-transparent pixels only, turning an
                // icon white while keeping its shape.
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            left = drawable;
        }
        // Non-bitmap left drawables, including null, are passed on as given.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}

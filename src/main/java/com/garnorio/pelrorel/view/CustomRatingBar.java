/*
 * A RatingBar made read-only in its inflation constructor, which overrides any isIndicator
 * attribute set in the layout.
 */
package com.garnorio.pelrorel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Star bar that only shows a score.
 */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(true);
    }
}

/*
 * An editable RatingBar with stepSize 1, so touches snap to whole stars.
 */
package com.garnorio.pelrorel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Star row set by touch, one star per step.
 */
public class TouchRatingBar extends RatingBar {

    public TouchRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(false);
        setStepSize(1f);
    }

    /**
     * 0-based index of the selected star: 0 for one star, 4 for five. -1 when none is selected.
     */
    public int getPosition() {
        // Rounds first so that a fractional rating still maps to a star: 3.0 gives 2, and 2.6
        // gives 2.
        return Math.round(getRating()) - 1;
    }
}

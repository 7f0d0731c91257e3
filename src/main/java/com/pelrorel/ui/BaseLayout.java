/*
 * A FrameLayout with only the two-argument constructor used by XML inflation, so it cannot be
 * created from code with a Context alone.
 */
package com.pelrorel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain FrameLayout base for layouts inflated from XML, such as the action bars.
 */
public class BaseLayout extends FrameLayout {

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

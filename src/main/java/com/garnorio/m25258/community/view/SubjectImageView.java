/*
 * Sizes an image view to the drawable's intrinsic size converted with dipToPx, capped at the
 * available width, with the height keeping the drawable's aspect ratio plus the bottom padding.
 */
package com.garnorio.m25258.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garnorio.pelrorel.util.DensityUtils;

public class SubjectImageView extends ImageView {
    public SubjectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = 0;
        if (getDrawable() != null) {
            int w = DensityUtils.dipToPx(getContext(), getDrawable().getIntrinsicWidth());
            int h = DensityUtils.dipToPx(getContext(), getDrawable().getIntrinsicHeight());
            measureWidth = (w > measureWidth) ? measureWidth : w;
            if(w != 0){
                // For example, an intrinsic size converted to 400x200 px with 300 px available
                // gives width 300 and height 300*200/400 = 150. With no drawable, or a zero width,
                // the height is just the bottom padding.
                measureHeight = (measureWidth * h) / w;
            }
        }
        setMeasuredDimension(measureWidth, measureHeight + getPaddingBottom());
    }
}

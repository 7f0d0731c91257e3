/*
 * Centred text with a 2 px horizontal line on each side, drawn after the text with the text's own
 * paint and color. Each line stops 5 dp short of the text span.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;

public class RegiestThreeLoginNoticeView extends TextView {
	

	public RegiestThreeLoginNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        CharSequence text = getText();
        float textLength = getPaint().measureText(text, 0, text.length());

        // The text span is taken as (width-len)/2 to (width+len)/2; width 400 and text 100 give
        // 150 to 250, so the left line runs from 0 to 150 minus the gap.
        float endX = (getWidth() - textLength) / 2 - DensityUtils.dip2px(getContext(), 5);
        canvas.drawRect(0, getHeight() / 2 - 1,
                endX, getHeight() / 2 + 1, getPaint());

        float startX = (getWidth() + textLength) / 2;
        // The right line starts the same gap past the span's right edge and runs to the full
        // width.
        canvas.drawRect(startX + DensityUtils.dip2px(getContext(), 5), getHeight() / 2 - 1,
                getWidth() , getHeight() / 2 + 1, getPaint());
    }
}

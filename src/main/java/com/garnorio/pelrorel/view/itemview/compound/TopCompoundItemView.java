/*
 * Stacks the top drawable above one line of text and centers the pair vertically inside the padded
 * area, with each part centered horizontally.
 */
package com.garnorio.pelrorel.view.itemview.compound;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * drawableTop + 文本 垂直居中
 * 
 * 
 */
public class TopCompoundItemView extends BaseCompoundItemView {

	public TopCompoundItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawCompoundContent(Canvas canvas, float textWidth_,
			int width, int height) {
		Drawable drawable = getCompoundDrawable(1);
		if (drawable != null) {
			// 这里是计算两部分整体的top
			textX = (width - drawable.getIntrinsicWidth()) / 2 + getPaddingLeft();
			// The top of the whole block is computed here. With height 100, icon 40, gap 4,
			// descent 3 and ascent -12, the top is (100 - 44 - 15) / 2 = 20, so the icon spans 20
			// to 60 and textY ends at 20 + 44 + 15 = 79.
			textY =(int) ((height - getCompoundPaddingTop() - (getPaint().descent()-getPaint().ascent())) / 2f) + getPaddingTop();
			drawable.setBounds(textX, textY, textX+drawable.getIntrinsicWidth(), textY +drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			
			textY+=getCompoundPaddingTop();
			textY+=getPaint().descent()-getPaint().ascent();
		} else {
			// With no drawable, height 100 and ascent -12 give a baseline of (100 + 12) / 2 = 56.
			textY = (int)( (height - getPaint().ascent())/2f);
		}
		// 文字水平居中
		textX = (int) (width - getPaint().measureText(getText().toString()))
				/ 2 + getPaddingLeft();
	}

	@Override
	public int getCompoundPaddingTop() {
		Drawable drawable = getCompoundDrawable(1);
		if (drawable != null) {
			return drawable.getIntrinsicHeight() + getCompoundDrawablePadding();
		}
		return super.getCompoundPaddingTop();
	}

}

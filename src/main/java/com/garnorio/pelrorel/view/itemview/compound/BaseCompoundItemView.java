/*
 * A TextView that paints its own text at a point chosen by subclasses instead of through the
 * TextView layout. Each draw resets the text position to 0,0 and hands the padded content size and
 * the measured text width to drawCompoundContent, where a subclass places and draws its compound
 * drawables and sets textX and textY. The whole text is then painted at that point in the color
 * for the current state. The constructor passes the context and the view to ViewBinder, and
 * release is a hook that subclasses extend.
 */
package com.garnorio.pelrorel.view.itemview.compound;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

/**
 * 带drawable的TextView
 * 
 * @see ViewBinder
 * @see Releasable
 * 
 */
public class BaseCompoundItemView extends TextView implements Releasable {

	/**
	 * 内容绘制时的位置x
	 */
	protected int textX;
	/**
	 * 内容绘制时的位置y
	 */
	protected int textY;

	/**
	 * Registers this view with ViewBinder under the given context.
	 */
	public BaseCompoundItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewBinder.getInstance().bind(context, this);
	}

	/**
	 * 画出文字
	 * 
	 * @param canvas
	 */
	private void drawText(Canvas canvas) {
		if (getText() != null) {
			applyPaint(getPaint(), getTextColors());
			canvas.drawText(getText(), 0, getText().length(), textX, textY,
					getPaint());
		}
	}

	/**
	 * 设置指定paint
	 * 
	 * @param paint_ 不等于null
	 */
	private void applyPaint(Paint paint_, ColorStateList colorStateList_) {
		getPaint().setTextSize(getTextSize());
		// Picks the color for the current drawable state, such as pressed, and falls back to the
		// list's default color.
		paint_.setColor(colorStateList_.getColorForState(getDrawableState(),
				colorStateList_.getDefaultColor()));
	}

	/**
	 * 根据position获取drawable,如果没有返回null
	 * 
	 * @param position
	 * @return
	 */
	protected Drawable getCompoundDrawable(int position) {
		// The index follows the getCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom.
		return getCompoundDrawables() != null ? getCompoundDrawables()[position]
				: null;
	}

	/**
	 * 子类复写这个方法，绘制实际的内容部分，比如图像等，不包括文字
	 * 
	 * @param canvas
	 * @param textWidth_
	 * @param width
	 * @param height
	 */
	protected void drawCompoundContent(Canvas canvas, float textWidth_,
			int width, int height) {

	}

	@Override
	public void release() {

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 测试文字宽度，使得居中显示
		float textWidth = getPaint().measureText(getText().toString());
		// super.onDraw is never called, so text and drawables appear only as painted here and by
		// the hook. The reset also keeps a hook that sets no position from reusing the previous
		// frame's values.
		textX = 0;
		textY = 0;
		drawCompoundContent(canvas, textWidth, getWidth() - getPaddingLeft()
				- getPaddingRight(), getHeight() - getPaddingTop()
				- getPaddingBottom());

		drawText(canvas);
	}

}

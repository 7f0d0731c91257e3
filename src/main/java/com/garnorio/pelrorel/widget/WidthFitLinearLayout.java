/*
 * Measures the visible children once with the parent's specs. When their widths plus horizontal
 * margins exceed the available width, it measures them again with the first child shrunk by the
 * overflow.
 */
package com.garnorio.pelrorel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 横向的LinearLayout ，保证child的宽度之和小于等于父布局的宽度，内容过大时第一个child会被截取
 * 
 */
public class WidthFitLinearLayout extends LinearLayout{

	public WidthFitLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int myWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The layout reports the spec's width and the tallest child's height, without adding
		// padding.
		int sumWidth = 0;
		// 第一次计算
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (View.GONE != child.getVisibility()) {
				measureChild(child,widthMeasureSpec, heightMeasureSpec);
				LinearLayout.LayoutParams l = (LayoutParams) child.getLayoutParams();
				sumWidth += (child.getMeasuredWidth() + l.leftMargin + l.rightMargin);
				maxHeight = maxHeight <= child.getMeasuredHeight() ? child.getMeasuredHeight() : maxHeight;
			}
		}

		if(sumWidth > myWidth){
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (View.GONE != child.getVisibility()) {
					// Children other than the first are measured again at exactly their first-pass
					// width.
					int newW = child.getMeasuredWidth();
					
					if(i==0){
						// With width 300 and children of 200 and 150, the overflow is 50, so the
						// first child gets 150. The width is clamped at 0, and only index 0
						// shrinks, so if the first child is GONE no child shrinks.
						newW = Math.max(0, child.getMeasuredWidth()-(sumWidth -myWidth));
					}
					
					// measureChild最终调用的是childView的setMeasuredDimension
					measureChild(child,MeasureSpec.makeMeasureSpec(newW,MeasureSpec.EXACTLY), heightMeasureSpec);
				}
			}
		}
		
		// 设置总wrap宽度
		setMeasuredDimension(myWidth,maxHeight);
	}

}

/*
 * LinearLayout that stacks its non-gone children vertically, laying them out from the last child
 * upward. onMeasure sums their measured heights, and onLayout uses that sum to choose where the
 * stack ends. Children that fit start at the top. Overflowing children are pinned to the bottom
 * padding edge, pushing the first ones above the top.
 */
package com.garnorio.m25258.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.m25258.community.util.SoftKeyboardListener;

/**
 * 视频上传布局，子view自底向上排列
 *
 */
public class VideoUploadLayout extends LinearLayout {

	// 子view总高度
	private int totalHeight;

	public VideoUploadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		new SoftKeyboardListener(context).addOnGlobalLayoutListenerForSDK19(this);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int bottom = getHeight() - getPaddingBottom();
		// Example of children that fit: height 800, padding 0, children of 100 and 200 give a
		// bottom of 300, so they occupy 0–100 and 100–300. Example of overflow: height 300 with
		// two 200 children places the last at 100–300 and the first at -100–100.
		if (totalHeight<bottom) bottom = totalHeight;
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View v = getChildAt(i);
			// Only GONE children are skipped, matching the height sum in onMeasure. Every child
			// spans the full width, ignoring horizontal padding.
			if (v.getVisibility() == View.INVISIBLE || v.getVisibility() == View.VISIBLE) {
				int tp = bottom - v.getMeasuredHeight();
				v.layout(0, tp, getWidth(), bottom);
				bottom = tp;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		totalHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			if (child.getVisibility() != View.GONE) totalHeight += child.getMeasuredHeight();
		}
	}
}

/*
 * Detects the soft keyboard from global layout changes and adds bottom padding to the watched view
 * equal to the hidden height, then restores the original padding when the keyboard hides. It
 * registers only on API 19 and above. Elsewhere targetView stays null, so onGlobalLayout returns
 * at once.
 */
package com.garnorio.m25258.community.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 *	键盘弹出隐藏监听，为解决android 4.4以上版本可以使用
 *	
 */
public class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

	// 默认底部padding
	private int paddingBottom = -1;
	// 布局底部纵坐标
	private int visibleBottom;
	// 最大布局底部纵坐标
	private int maxVisibleBottom;
	// 监控视图
	private View targetView;
	// 屏幕高度
	private int screenHeight;

	public SoftKeyboardListener(Context context) {
		this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 只适用于android 4.4以上的版本
	 * 
	 * @param v
	 */
	public void addOnGlobalLayoutListenerForSDK19(View v) {

		if (Build.VERSION.SDK_INT >= 19) {
			this.targetView = v;
			if (targetView != null) {
				targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
			}
		}
	}

	@Override
	public void onGlobalLayout() {
		if (targetView == null) {
			return;
		}
		// 获取当前根视图在屏幕上显示的大小
		Rect rect = new Rect();
		targetView.getWindowVisibleDisplayFrame(rect);
		if (visibleBottom == 0) {
			// 当前布局底部纵坐标
			visibleBottom = rect.bottom;
		}
		// visibleBottom is the keyboard-free bottom captured on the first layout. It is taken
		// again whenever the frame returns to the largest bottom seen.
		if (maxVisibleBottom < visibleBottom) {
			maxVisibleBottom = visibleBottom;
		}
		// 可见区域底部到屏幕底部的高度
		int offset = screenHeight - rect.bottom;
		// 初始化bottomPadding ,系数为1/4能够大概识
		// 别键盘弹出还是隐藏状态
		if (paddingBottom < 0) {
			paddingBottom = targetView.getPaddingBottom();
		}
		int bottomPadding = paddingBottom;
		// The frame counts as shrunk by a keyboard when more than a quarter of the screen is
		// hidden. For example, screen 1920 and bottom 1100 give offset 820, which is over 480, so
		// the padding becomes visibleBottom minus 1100.
		if (offset > screenHeight / 4) {
			// 判断为弹出状态
			bottomPadding = visibleBottom - rect.bottom;
		}
		targetView.setPadding(targetView.getPaddingLeft(),
				targetView.getPaddingTop(), targetView.getPaddingRight(),
				bottomPadding);
		if (maxVisibleBottom == rect.bottom) {
			visibleBottom = rect.bottom;
		}
	}
}

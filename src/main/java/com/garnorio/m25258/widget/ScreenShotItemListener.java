/*
 * Sends each change in the visible screenshot range (first and last index) to the layout's
 * indicator when one is set.
 */
package com.garnorio.m25258.widget;

/**
 * 游戏截图滚动事件监听器
 * 
 */

class ScreenShotItemListener implements ScrollChangedListener {

	final ScreenShotLayout layout;

	ScreenShotItemListener(ScreenShotLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onVisibleRangeChanged(int first, int last) {
		
		// 转发给外部监听器
		if (layout.indicator != null) {
			layout.indicator.setRange(first, last);
		}
	}
}

/*
 * Passes each page selection from a ViewPager to the owning NewsPaperLayout by index and ignores
 * scroll and scroll-state events.
 */
package com.garnorio.m25258.widget;

import android.support.v4.view.ViewPager;

/**
 * 分页切换事件监听器
 * 
 */

class NewsPaperPageListener implements ViewPager.OnPageChangeListener {

	final NewsPaperLayout layout;

	NewsPaperPageListener(NewsPaperLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// arg0 is the index of the newly selected page.
		layout.selectPage(arg0);
	}
}

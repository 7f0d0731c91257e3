/*
 * Turns a footer click into the scroll view's bottom-reached callback, so tapping the footer acts
 * like scrolling to the end.
 */
package com.garnorio.pelrorel.widget;

import com.garnorio.pelrorel.view.FooterViewAction;

/**
 * ScrollView底部footer的点击事件，回调滚动到底部
 * 
 */
class ScrollBottomListener implements FooterViewAction {

	final CustomScrollView scrollView;

	ScrollBottomListener(CustomScrollView scroll_) {
		scrollView = scroll_;
	}

	@Override
	public void onFooterClick() {
		scrollView.notifyBottomReached();
	}

}

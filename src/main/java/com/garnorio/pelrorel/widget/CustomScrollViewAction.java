package com.garnorio.pelrorel.widget;

/**
 * ScrollView滚动监听
 * 
 * 
 */
public interface CustomScrollViewAction {
	/**
	 * 滚动到底部时回调
	 */
	public void onBottomReached();
}

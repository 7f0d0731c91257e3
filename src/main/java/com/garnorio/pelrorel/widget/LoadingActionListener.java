package com.garnorio.pelrorel.widget;

/**
 * 加载状态回调
 * 
 * 
 */
public interface LoadingActionListener {

	/**
	 * 重新加载时回调
	 */
	public void onRetry();

}

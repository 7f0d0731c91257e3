/*
 * Click handler on the inner button that calls onButtonClick, ignoring clicks until a task bean is
 * bound.
 */
package com.garnorio.m25258.widget.download;

import android.view.View;

/**
 * 主要是下载程序的点击监听器
 * 
 */

class DownloadClickListener implements View.OnClickListener {

	final DownloadButtonBase view;

	DownloadClickListener(DownloadButtonBase view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// 处理按钮点击
		if (view.info != null) {
			view.onButtonClick();
		}
	}
}

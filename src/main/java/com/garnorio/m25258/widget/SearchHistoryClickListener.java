/*
 * Click handler for one search-history entry that gives its stored text to the layout's
 * searchActionListener and does nothing when no listener is set.
 */
package com.garnorio.m25258.widget;

import android.view.View;

/**
 * 搜索历史值点击事件监听器
 * 
 */

class SearchHistoryClickListener implements View.OnClickListener {

	final SeachHistoryLayout layout;
	final String value;

	SearchHistoryClickListener(SeachHistoryLayout layout, String value) {
		this.layout = layout;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
		
		// 回调点击事件
		if (this.layout.searchActionListener != null) {
			this.layout.searchActionListener.onSearchAction(value);
		}
	}
}

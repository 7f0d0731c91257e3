/*
 * ContentObserver that rebuilds the history grid on each change. It clears the grid, swaps the
 * layout's shared cursor for a fresh query, then adds up to eight entries, or hides the whole
 * layout when the query returns no rows.
 */
package com.garnorio.m25258.widget;

import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;

import com.garnorio.m25258.database.DBProvider;
import com.garnorio.m25258.database.SearchHistoryDao;

/**
 * 搜索历史数据观察者
 * 
 */

class SearchHistoryObserver extends ContentObserver {

	final SeachHistoryLayout layout;

	public SearchHistoryObserver(SeachHistoryLayout layout, Handler handler) {
		super(handler);
		this.layout = layout;
	}

	@Override
	public void onChange(boolean selfChange) {

		// 清空布局
		layout.historyGrid.removeAllViews();

		// 重新查询数据
		DBProvider.closeCursor(layout.cursor);
		// The old cursor is closed before the field is reassigned, because after that the layout
		// no longer holds a reference to it.
		layout.cursor = SearchHistoryDao.querySearchHistory(layout.resolver);

		if (layout.cursor.getCount() > 0) {
			this.layout.setVisibility(View.VISIBLE);
			for (int i = 0; i < layout.cursor.getCount(); i++) {
				layout.cursor.moveToPosition(i);
				// Only rows 0–7 are shown: with 12 rows the loop adds 8 items and breaks at i = 8.
				if (i < 8) {
					String content = DBProvider.getString(layout.cursor, "content");
					layout.addHistoryItem(content);
				} else {
					break;
				}
			}
		} else {
			this.layout.setVisibility(View.GONE);
		}
	}
}

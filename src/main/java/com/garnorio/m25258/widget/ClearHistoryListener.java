/*
 * Click handler that asks SearchHistoryDao to delete search history through the content resolver
 * of the layout's context; which view was clicked does not matter.
 */
package com.garnorio.m25258.widget;

import android.view.View;

import com.garnorio.m25258.database.SearchHistoryDao;

/**
 * 清理搜索历史记录事件监听器
 *
 */

class ClearHistoryListener implements View.OnClickListener {

    /**
     * Used only to reach a Context for the content resolver.
     */
    final SeachHistoryLayout layout;

    ClearHistoryListener(SeachHistoryLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        //清空历史
        SearchHistoryDao.deleteSearchHistory(this.layout.getContext().getContentResolver());
    }
}

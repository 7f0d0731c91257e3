/*
 * Search history panel: the constructor opens a history cursor through SearchHistoryDao, and after
 * inflation the view wires the clear button, registers a SearchHistoryObserver on
 * DBProvider.searchUri and its descendants, and triggers it once by hand. addHistoryItem appends a
 * tappable entry to the grid. release() removes pending handler messages, unregisters the
 * observer, closes the cursor and drops references.
 */
package com.garnorio.m25258.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.pelrorel.widget.CustomGridLayout;
import com.garnorio.pelrorel.widget.actionbar.listener.OnSearchActionListener;
import com.garnorio.m25258.database.DBProvider;
import com.garnorio.m25258.database.SearchHistoryDao;

/**
 * 搜索历史记录
 */
public class SeachHistoryLayout extends LinearLayout implements Releasable {

    /**
     * Field initializers run before the constructor body, so the handler exists when the observer
     * is built with it.
     */
    private Handler handler = new WeakHandler(this);
    private SearchHistoryObserver observer = new SearchHistoryObserver(this, handler);

    OnSearchActionListener searchActionListener;

    private TextView clearButton;

    ContentResolver resolver;
    Cursor cursor;

    CustomGridLayout historyGrid;

    public SeachHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //查询搜索历史列表
        resolver = context.getContentResolver();
        // The cursor stays open until release() closes it.
        cursor = SearchHistoryDao.querySearchHistory(resolver);
        ViewBinder.getInstance().bind(context, this);
    }

    /**
     * 添加历史记录item
     */
    final void addHistoryItem(String itemStr) {
        // The item layout's root must be a TextView for this cast.
        View child = ViewUtil.inflate(getContext(), R.layout.activity_search_key_item);
        ((TextView) child).setText(itemStr);
        // Each entry's listener gets its own text.
        child.setOnClickListener(new SearchHistoryClickListener(this, itemStr));
        historyGrid.addView(child);
    }

    @Override
    public void release() {
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }
        // Only unregisters while the resolver is held, so a second release() skips it.
        if (resolver != null) {
            resolver.unregisterContentObserver(observer);
            resolver = null;
        }
        observer = null;
        searchActionListener = null;
        DBProvider.closeCursor(cursor);
        cursor = null;
        historyGrid = null;
    }

    @Override
    protected void onFinishInflate() {
        // 清除搜索记录
        findViewById(R.id.activity_search_history_clear).setOnClickListener(new ClearHistoryListener(this));

        // historyGrid is assigned before the observer is triggered, so it is set by the time
        // anything run from there calls addHistoryItem.
        historyGrid = (CustomGridLayout) findViewById(R.id.activity_search_history_content);
        //注册更新数据库内容观察者
        resolver.registerContentObserver(DBProvider.searchUri, true, observer);
        observer.onChange(true);
    }

    /**
     * 设置Actionbar搜索点击监听
     */
    public void setOnActionBarSearchAction(OnSearchActionListener searchActionListener) {
        this.searchActionListener = searchActionListener;
    }
}

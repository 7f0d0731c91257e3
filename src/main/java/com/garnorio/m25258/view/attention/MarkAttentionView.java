/*
 * An attention button for bookmarks. Adding or removing opens the base loading dialog, then sends
 * a BookmarkRequest with markId and targetId, and AddMarkCallback or RemoveMarkCallback handles
 * the reply. setMarkData sets both ids and must run before a click.
 */
package com.garnorio.m25258.view.attention;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.app.R;
import com.garnorio.m25258.request.user.BookmarkRequest;
import com.garnorio.m25258.observer.attention.AttentionManager;

/**
 * 标记相关视图基类
 */

public class MarkAttentionView extends AttentionBaseView {

    public MarkAttentionView(Context context) {
        super(context);
    }

    public MarkAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor registers with AttentionManager, so instances built with the
        // context-only constructor get no broadcasts from other views.
        AttentionManager.getInstance().addAttentionObserver(this);
    }

    /**
     * Package-private so the callbacks can read it; null until setMarkData.
     */
    String markId;

    @Override
    protected void showAddDialog() {
        super.showAddDialog();
        BookmarkRequest request = new BookmarkRequest(getContext(), markId, targetId, 1, new AddMarkCallback(this));
        request.send();
    }

    public void setMarkData(String target, boolean attention, String mark) {
        super.setData(target, attention);
        // Set after setData; both ids are in place before any click because the listener only
        // becomes active through setData.
        this.markId = mark;
    }

    @Override
    protected void showRemoveDialog() {
        super.showRemoveDialog();
        BookmarkRequest request = new BookmarkRequest(getContext(), markId, targetId, 2, new RemoveMarkCallback(this));
        request.send();
    }

    @Override
    public void recycle() {
        super.recycle();
        AttentionManager.getInstance().removeAttentionObserver(this);
    }

    @Override
    protected String getAddNoticeText() {
        return getResources().getString(R.string.dlg_mark_add);
    }

    @Override
    protected String getRemoveNoticeText() {
        return getResources().getString(R.string.dlg_mark_remove);
    }

    @Override
    protected int getShowAttentionEdText() {
        // When marked, the button offers the cancel text; when unmarked, the mark text.
        return R.string.text_cancel;
    }

    @Override
    protected int getShowAttentionText() {
        return R.string.text_mark;
    }
}

/*
 * ListView that accepts touches only while an attached CustomListViewAction allows them, and that
 * can report whether its content sits at the very top. release drops the action, so touches are
 * refused again afterwards.
 */
package com.garnorio.pelrorel.widget.hover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

/**
 * @desc : 自定义ListView
 */
public class CustomListView extends ListView implements Releasable {

    private CustomListViewAction action;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context, this);
    }

    public boolean isAtTop() {
        // An empty list counts as being at the top.
        if (getChildCount() <= 0) return true;
        if (getFirstVisiblePosition() == 0) {
            // At the top only when the first item is showing and its view starts exactly at the
            // top padding, meaning the list is not scrolled even partly.
            return getChildAt(0).getTop() == getPaddingTop();
        }
        return false;
    }

    @Override
    public void release() {
        this.action = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here, with no action set or when the action refuses, leaves the gesture
        // to other views, including the parent.
        if (action == null || !action.canHandleTouch()) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (action == null || !action.canHandleTouch()) return false;
        return super.onTouchEvent(ev);
    }

    public void setCustomListViewAction(CustomListViewAction action) {
        this.action = action;
    }
}

/*
 * Horizontal scroller that records the left and right edges of each item in its single content
 * ViewGroup on every layout, and after each layout and scroll change reports a visible item range
 * to a ScrollChangedListener. A GestureDetector, fed from onInterceptTouchEvent, shares a
 * visible-rect snapshot taken at touch-down with onScroll, which checks whether the last item is
 * flush with the right edge and, when that check returns false, lets ancestors intercept again.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * HorizontalScrollView 发生事件冲突的问题导致HorizontalScrollView无法滚动
 */
public class CustomHorizontalScrollView extends HorizontalScrollView implements GestureDetector.OnGestureListener, Releasable {

    private GestureDetector gestureDetector;
    private Rect visibleRect;
    public ScrollChangedListener scrollChangedAction;
    /**
     * Flat pairs of pixel edges in content coordinates: entry 2i is item i's left, 2i+1 its right.
     */
    private List childBounds = new ArrayList();

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
        visibleRect = new Rect();
        ViewBinder.getInstance().bind(context,this);
    }

    /**
     * start is the first item whose right edge passes scrollX and whose left is at or before the
     * viewport end; end is the last item whose left edge lies strictly inside. Example: scrollX
     * 250, width 300, items 0–200, 210–410, 420–620 give start 1, end 2. With nothing visible
     * start stays -1 and end 0.
     */
    private void notifyScrollPosition() {
        int start = -1;
        int end = 0;
        for (int i = 0; i < childBounds.size() / 2; i++) {
            int itemLeft = (int) childBounds.get(i * 2);
            int itemRight = (int) childBounds.get(i * 2 + 1);
            if (itemLeft > getScrollX() && itemLeft < getScrollX() + getWidth()) {
                end = i;
            }
            if (itemRight > getScrollX() && itemLeft <= getScrollX() + getWidth()) {
                if (start == -1) {
                    start = i;
                }
            }
        }
        if (scrollChangedAction != null) {
            scrollChangedAction.onVisibleRangeChanged(start, end);
        }
    }

    /**
     * False without a content group or items. If the last item is shown, its visible rect spans
     * its full width, and its right edge matches the touch-down rect's right, it returns distanceX
     * < 0; every other case returns true.
     */
    private boolean isScrollAtEdge(float distanceX) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child instanceof ViewGroup) {
                ViewGroup contentLayout = (ViewGroup) child;
                int childCount = contentLayout.getChildCount();
                if (childCount > 0) {
                    int endPosition = childCount - 1;
                    if (endPosition >= 0) {
                        child = contentLayout.getChildAt(endPosition);
                        if (child.isShown()) {
                            Rect endRect = new Rect();
                            child.getGlobalVisibleRect(endRect);
                            if (endRect.right == visibleRect.right && endRect.right - endRect.left == child.getWidth()) {
                                return distanceX < 0;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void release() {
        scrollChangedAction = null;
        gestureDetector = null;
        visibleRect = null;
        if (childBounds != null) {
            childBounds.clear();
            childBounds = null;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Snapshot used by isScrollAtEdge; returning false makes the detector report the down
        // event as unhandled.
        getGlobalVisibleRect(visibleRect);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector runs first so it sees every event even when super declines; interception
        // needs both results true.
        boolean gestureJudge = gestureDetector != null && gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev) && gestureJudge;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View layout = getChildAt(0);
        childBounds.clear();
        if (layout instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) layout;
            for (int index = 0; index < child.getChildCount(); index++) {
                View childView = child.getChildAt(index);
                childBounds.add(childView.getLeft());
                childBounds.add(childView.getRight());
            }
            notifyScrollPosition();
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Example: last item flush right and distanceX 12 gives false, so ancestors may take the
        // gesture; distanceX -12 gives true.
        boolean judge = isScrollAtEdge(distanceX);
        if (!judge)
            getParent().requestDisallowInterceptTouchEvent(false);
        return judge;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScrollPosition();
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public void setOnScrollChangedAction(ScrollChangedListener scrollChangedAction) {
        this.scrollChangedAction = scrollChangedAction;
    }
}

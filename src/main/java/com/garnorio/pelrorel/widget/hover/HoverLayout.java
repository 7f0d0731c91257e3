/*
 * Vertical container that stacks its children top to bottom and can be scrolled upward by up to
 * the top offset of its last child, so that child reaches the top. Touches are intercepted once a
 * vertical drag passes a slop check. Each move shifts dragOffset, clamped to 0..scrollRange, and
 * the view scrolls to it. On release, a fast vertical fling sends the Scroller fully open or back
 * to 0, and computeScroll drives that animation frame by frame. A HoverLayoutAction receives the
 * scroll positions and decides whether a downward pull is taken while the layout is fully
 * expanded.
 */
package com.garnorio.pelrorel.widget.hover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.app.IdRes;

public class HoverLayout extends ViewGroup implements Releasable {

    //可滚动的范围
    protected int scrollRange;
    //是否扩展
    public boolean expanded;
    /**
     * When false, both touch methods defer to ViewGroup and mark the layout expanded.
     */
    private boolean scrollEnabled = true;

    /**
     * Last touch point. It is set on ACTION_DOWN in onInterceptTouchEvent and moved forward on
     * each move in onTouchEvent, so every move applies only the delta since the previous event.
     */
    private float touchX, touchY;
    /**
     * True once a vertical drag has passed the slop check; later moves are then intercepted at
     * once.
     */
    private boolean dragging;

    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    /**
     * Target vertical scroll, always kept within 0..scrollRange by applyScrollDelta. A drag
     * scrolls to it directly, while a fling sets it to the end value before the animation runs.
     */
    private int dragOffset;

    /**
     * Obtained on the first tracked event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    private HoverLayoutAction listener;

    private Scroller scroller;

    public HoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The slop and fling limits come from ViewConfiguration, so they scale with screen
        // density. The constructor also gives every instance the same fixed id.
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
        clearExpanded();
        //开始绑定
        ViewBinder.getInstance().bind(context, this);

        //设置固定id
        setId(IdRes.activity_hover_layout);
    }

    /**
     * Finishes a released drag by moving to one end. For example, with scrollRange 300, scrollY
     * 100 and an upward fling, offsetY is 200: dragOffset becomes 300 and a 333 ms scroll starts.
     */
    private void fling(float velocityX, float velocityY) {
        int offsetY = 0;
        // A positive velocity means the finger moved down, so the layout collapses by the whole
        // current offset. Otherwise it expands by whatever remains up to scrollRange.
        if (velocityY > 0) {
            offsetY = -dragOffset;
        } else {
            offsetY = scrollRange - getScrollY();
        }
        //factor 调整滚动距离
        float factor = getScrollFactor(Math.abs(velocityY));
        offsetY = (int) (offsetY * factor);
        // dragOffset jumps to the end position right away, while the Scroller below animates the
        // visible scroll toward it.
        applyScrollDelta(0, offsetY);
        if (scrollRange > 0) {
            // Duration is proportional to distance, 500 ms for a full scrollRange, in integer math
            // (500*200/300 = 333). The guard avoids dividing by zero.
            int duration = 500 * Math.abs(offsetY) / scrollRange;
            scroller.startScroll(0, getScrollY(), 0, offsetY, duration);
        }
        postInvalidate();
    }

    /**
     * Moves dragOffset by deltaY and clamps it into 0..scrollRange. For example, range 300, offset
     * 250 and delta 80 give 300 and set expanded.
     */
    private void applyScrollDelta(int deltaX, int deltaY) {
        // A positive delta comes from the finger moving up, because onTouchEvent passes the
        // previous y minus the current y.
        if (deltaY > 0) {    //手指上滑
            if (dragOffset == scrollRange) return;
            if (dragOffset + deltaY >= scrollRange) {
                dragOffset = scrollRange;
            } else {
                dragOffset += deltaY;
            }
        } else if (deltaY < 0 && dragOffset > 0) { //手指下滑
            int difY = Math.abs(deltaY);
            if (dragOffset - difY <= 0) {
                dragOffset = 0;
            } else {
                dragOffset -= difY;
            }
        }
        // Recomputed on every call, so any partial offset clears expanded.
        expanded = dragOffset == scrollRange;
    }

    private void trackVelocity(MotionEvent event) {
        //跟踪手势
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Called at the end of each gesture, so the next gesture starts with a new tracker and no drag
     * state.
     */
    private void resetTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private void clearExpanded() {
        expanded = false;
    }


    /**
     * Hook for subclasses to scale the fling distance from the absolute y velocity. A value of 1
     * moves the full distance to the open or closed end.
     */
    protected float getScrollFactor(float absYVel) {
        return 1.f;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Runs on each frame while the Scroller is active. It moves the view to the animated position,
     * reports that position to the listener, and posts another redraw until the animation
     * finishes.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            onScrollChanged(getScrollX(), getScrollY(), 0, 0);
            postInvalidate();
        }
    }

    @Override
    public void release() {
        // Drops the Scroller, which both fling and computeScroll use, so no scrolling is expected
        // after this call.
        clearExpanded();
        scroller = null;
        expanded = false;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With nothing to scroll, or with scrolling disabled, the layout counts as expanded and
        // the normal ViewGroup interception applies.
        if (scrollRange == 0 || !scrollEnabled) {//没有滚动距离或不可以滚动直接交给父类处理
            expanded = true;
            return super.onInterceptTouchEvent(ev);
        }
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        boolean intercept = false;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // 事件被抢走或者抬起，取消拖拽
            dragging = false;
            intercept = false;
        } else if (action == MotionEvent.ACTION_DOWN) {
            touchX = ev.getX();
            touchY = ev.getY();
            dragging = false;
            intercept = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Once dragging has started, every later move is taken by this layout.
            if (dragging) {
                return true;
            }
            float x = ev.getX();
            float y = ev.getY();

            int xDistance = (int) Math.abs(x - touchX);
            int yDistance = (int) Math.abs(y - touchY);

            // When fully expanded, only a mostly vertical downward pull that the listener allows
            // is taken; every other move stays with the children.
            if (dragOffset == scrollRange) {//已经展开了
                //纵向下拉且允许下拉时捕获事件
                if (yDistance > xDistance && y > touchY && listener != null && listener.canPullDown()) {
                    return true;
                }
                return false;
            }

            //y轴方向距离大于x轴
            if (yDistance > touchSlop * 2 && yDistance >= xDistance) {
                // Dragging needs vertical travel above twice touchSlop and at least equal to the
                // horizontal travel; a slop of 8 needs more than 16 px. touchY is reset so the
                // first drag step starts from this point without a jump.
                dragging = true;
                touchY = y;
                intercept = true;
            }
        } else {
            // Other actions, such as extra pointers, keep the current drag decision.
            intercept = dragging;
        }
        return intercept;
    }

    /**
     * Stacks visible children at full width. scrollRange becomes the top of the last child only
     * when that child is visible and at least two children are visible; child heights 300 and 800
     * give 300. Otherwise it stays 0, which turns dragging off.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentY = 0;
        int childrenCount = 0;
        scrollRange = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                childrenCount++;
                view.layout(0, currentY, getWidth(), currentY + view.getMeasuredHeight());
                if (i == getChildCount() - 1 && childrenCount > 1) {
                    scrollRange = currentY;
                }
                currentY += view.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the sum of the visible children's measured heights, each child measured with
        // this view's own specs, and width is taken from the spec as given.
        int heightSize = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                heightSize += view.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, heightSize);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwards both the drag scrolls and the animated scrolls to the listener when one is set.
        if (listener != null) {
            listener.onScrolled(l, t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same fallback as interception: with no range, or with scrolling disabled, the layout
        // counts as expanded and default handling applies.
        if (scrollRange == 0 || !scrollEnabled) {
            expanded = true;
            return super.onTouchEvent(ev);
        }

        // Tracked before the switch, so the tracker exists when ACTION_UP or ACTION_CANCEL reads
        // it.
        trackVelocity(ev);
        // The raw action is used, so pointer actions from extra fingers match no case but are
        // still consumed.
        final int action = ev.getAction();
        final float y = ev.getY();
        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_MOVE:                       //拖动最顶层view跟随手势移动
                float dX = touchX - x;
                float dY = touchY - y;
                applyScrollDelta((int) dX, (int) dY);
                // The view follows the clamped offset rather than the raw finger position, so it
                // stops at both ends.
                scrollTo(0, dragOffset);
                touchX = x;
                touchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:                     //手势拖动时检测速度处理是否要松手后展开或者隐藏
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final float xVelocity = velocityTracker.getXVelocity();
                final float yVelocity = velocityTracker.getYVelocity();
                // A fling needs vertical speed above three times the system minimum and above the
                // horizontal speed. A slower release leaves the view where the drag put it.
                if (Math.abs(yVelocity) > minFlingVelocity * 3 && Math.abs(yVelocity) > Math.abs(xVelocity)) {
                    fling(xVelocity, yVelocity);
                }
                resetTracking();
                break;
        }
        // Every event is consumed once scrolling is possible.
        return true;
    }

    /**
     * Read by both touch methods, so the change takes effect on the next touch event.
     */
    public void setCanScroller(boolean can) {
        scrollEnabled = can;
    }

    public void setHoverLayoutAction(HoverLayoutAction action) {
        this.listener = action;
    }
}

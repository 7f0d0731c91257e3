/*
 * Implements pull-to-refresh as a View inside a HeaderLayout at the top of a RecyclerView. Touch
 * events given to onRecycleTouchEvent make its height follow the finger's downward travel. Travel
 * at or past a 60 dp threshold marks it ready to release. Releasing then holds the threshold
 * height, enters the refreshing state and calls the PullListener one second later through
 * RefreshRunnable. Touches are ignored until updatePullEnabled has run, and setRecyclerView must
 * come first.
 */
package com.pelrorel.reclyer.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.pelrorel.reclyer.ColorResources;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.WeakHandler;

/**
 * 功能描述: 下拉刷新
 * 其他：(简单效果,无动画)
 */
public class PullHeaderView extends View implements Releasable {
    static final int STATE_PULL_DOWN = 1;
    static final int STATE_OK_RELEASE = 2;
    static final int STATE_REFRESING = 3;

    private RecyclerView recyclerView;
    /**
     * 刷新大于多少才可以刷新
     */
    private int threshold;
    /**
     * False until updatePullEnabled runs, so every event is ignored before then.
     */
    private boolean pullEnabled;
    /**
     * Finger travel in pixels since startY, clamped at 0; it is also the view's height while
     * pulling.
     */
    private int pullDistance;
    private Paint paint;
    PullListener pullListener;
    private WeakHandler handler;
    private int state = STATE_PULL_DOWN;
    /**
     * 加载中的点
     */
    private int loadingDots;

    private float startY;
    private float currentY;

    public PullHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pull distance in pixels that a release needs in order to refresh, and the height
        // held while refreshing.
        threshold = DensityUtils.dipToPx(context, 60f);

        paint = new Paint();
        paint.setTextSize(DensityUtils.spToPx(context, 14f));
        paint.setColor(getResources().getColor(ColorResources.common_textcolor_gray));
        paint.setStrokeWidth(1.5f);
        paint.setShadowLayer(0.7f, 0.7f, 0.7f, Color.BLACK);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        setBackgroundResource(ColorResources.common_gray_light);

        handler = new WeakHandler(this);
        ViewBinder.getInstance().bind(context, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text;
        if (STATE_PULL_DOWN == state) {
            text = "\u4e0b\u62c9\u52a0\u8f7d\u66f4\u591a";

        } else if (STATE_OK_RELEASE == state) {
            text = "\u677e\u5f00\u5237\u65b0";
        } else {
            // Wrapped to 0–2 before use and incremented after, so successive refreshing draws show
            // one, two, three, then one dot again.
            loadingDots %= 3;

            if (loadingDots == 0) {
                text = "\u6b63\u5728\u52a0\u8f7d\u4e2d.";
            } else if (loadingDots == 1) {
                text = "\u6b63\u5728\u52a0\u8f7d\u4e2d..";
            } else {
                text = "\u6b63\u5728\u52a0\u8f7d\u4e2d...";
            }
            loadingDots++;
            // Each refreshing draw asks scheduleInvalidate for a redraw 500 ms later, so the dots
            // keep cycling while refreshing.
            scheduleInvalidate();
        }
        float xWidthText = paint.measureText(text);
        float xTextId = (getWidth() - xWidthText) / 2;
        // The baseline sits half of threshold minus 7.5 dp above the bottom edge, lowered by half
        // the text height because ascent is negative. The text therefore keeps its distance from
        // the bottom at any height.
        float yTextId = getHeight() - ((threshold - DensityUtils.dipToPx(getContext(), 7.5f)) / 2 + (paint.ascent() - paint.descent()) / 2);
        canvas.drawText(text, xTextId, yTextId, paint);
    }

    /**
     * @param motionEvent Description 回调触屏事件
     */
    public void onRecycleTouchEvent(MotionEvent motionEvent) {
        if (pullEnabled) {
            int action = motionEvent.getAction();
            float y = motionEvent.getY();
            onPullMove(action, y);
            actionUp(action);
        }
    }

    /**
     * @param touchAction 触屏方式
     * @param y           当前Y轴坐标
     */
    public void onPullMove(int touchAction, float y) {
        if ((MotionEvent.ACTION_DOWN == touchAction)
                || (MotionEvent.ACTION_MOVE == touchAction)) {
            ViewParent parent = getParent();
            if (parent instanceof HeaderLayout) {
                HeaderLayout headerLayout = (HeaderLayout) parent;
                // The start point is captured once, on the first down or move where the header's
                // top meets the list's top padding.
                if ((headerLayout.getTop() == recyclerView.getPaddingTop())
                        && (0 == startY)) {
                    startY = y;
                }
                // Height follows the finger only while the header is the laid-out view for adapter
                // position 0.
                if (headerLayout == recyclerView.getLayoutManager().findViewByPosition(0)) {
                    currentY = y;
                    // Example: startY 100 and y 220 give 120 px. Where 60 dp is 120 px, that
                    // reaches the threshold and marks the view ready to release. Upward travel is
                    // clamped to 0.
                    pullDistance = (int) (currentY - startY);
                    pullDistance = pullDistance < 0 ? 0 : pullDistance;
                    if (threshold <= pullDistance) {
                        state = STATE_OK_RELEASE;
                    } else {
                        state = STATE_PULL_DOWN;
                    }

                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pullDistance);
                    setLayoutParams(params);
                }
            }
        }
    }

    /**
     * @param touchAction 触屏方式
     */
    public void actionUp(int touchAction) {
        if (MotionEvent.ACTION_UP == touchAction
                || MotionEvent.ACTION_CANCEL == touchAction) {
            // Zeroed on every release, so isReset() is true afterwards even while refreshing at
            // threshold height.
            pullDistance = 0;
            if (STATE_OK_RELEASE == state) {
                expand();
                state = STATE_REFRESING;
                postDelayed(new RefreshRunnable(this), 1000);
            } else {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                setLayoutParams(params);
            }
            startY = 0;
            currentY = 0;
        }
    }

    /**
     * 立即显示
     */
    public void expand() {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, threshold);
        setLayoutParams(params);
    }

    public boolean isReset() {
        return pullDistance <= 0;
    }

    public void reset() {
        // Leaves pullEnabled unchanged; call updatePullEnabled afterwards to allow pulling again.
        state = STATE_PULL_DOWN;
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        setLayoutParams(params);
    }

    @Override
    public void release() {
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
    }

    /**
     * 延迟时间后重绘
     */
    private void scheduleInvalidate() {
        HandlerUtils.removeCallbacksAndMessages(handler);
        HandlerUtils.postRunnableDelayed(handler, new InvalidateRunnable(this), 500L);
    }

    /**
     * 更新可用状态
     */
    public void updatePullEnabled() {
        // Reads the state only when called; later state changes do not update it.
        pullEnabled = STATE_REFRESING != state;
    }

    public void setOnPullAction(PullListener pullListener) {
        // RefreshRunnable reads this when it runs, so a listener set during the one-second delay
        // is still called.
        this.pullListener = pullListener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

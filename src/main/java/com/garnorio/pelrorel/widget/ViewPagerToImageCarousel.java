/*
 * A ViewPager that advances one page every 3000 ms using message 0 on a WeakHandler. The first
 * message is queued in the constructor. handleMessage moves to the next page and queues the
 * following step. A touch pauses the cycle on press and resumes it on release or cancel. release
 * clears the queue and drops the handler.
 */
package com.garnorio.pelrorel.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.WeakHandler;

/**
 * 图片自动轮播的ViewPager
 * 
 * @see ViewBinder
 * @see Releasable
 * 
 */
public class ViewPagerToImageCarousel extends ViewPager implements Releasable {

    /**
     * 自动滑动
     */
    private Handler autoScrollHandler;

    public ViewPagerToImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoScrollHandler = new WeakHandler(this);
        // This is queued before any adapter is set. If there are fewer than two child views when
        // it fires, the cycle stops until startAutoScroll or a touch queues it again.
        autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        ViewBinder.getInstance().bind(context, this);
    }

    @Override
    public void release() {
        HandlerUtils.removeCallbacksAndMessages(autoScrollHandler);
        autoScrollHandler = null;
    }

    /**
     * 必须在handler create之后才能调用，绑定item数据之后调用
     */
    public void startAutoScroll() {
        HandlerUtils.sendEmptyMessageDelayed(autoScrollHandler, 0, 3000);
    }

    /**
     * 停止自动滑动
     */
    public void scrollNow() {
        // Only removes pending message 0, which stops the cycle until something queues it again.
        HandlerUtils.removeMessages(autoScrollHandler, 0);
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // Pending 0 messages are cleared first, so duplicates collapse into a single step. For
            // example, both touch handlers may queue one for the same release.
            HandlerUtils.removeMessages(autoScrollHandler, 0);
            if (getChildCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                HandlerUtils.sendEmptyMessageDelayed(autoScrollHandler, 0, 3000);
            }
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // onInterceptTouchEvent also sees events on their way to page children, so a press on
            // a page still pauses the cycle.
            autoScrollHandler.removeMessages(0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // parent view禁止拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        
        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            autoScrollHandler.removeMessages(0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
            break;
        }
        return super.onTouchEvent(event);
    }
}

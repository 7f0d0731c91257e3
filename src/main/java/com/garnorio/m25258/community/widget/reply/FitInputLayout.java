/*
 * LinearLayout for a reply input area that reports touches landing above its first child.
 * onInterceptTouchEvent checks each ACTION_DOWN and calls onReplyDone on the registered listener
 * when the touch is above the first child's top. It then still returns the superclass result, so
 * the callback alone does not claim the gesture. release() drops both the listener and the
 * keyboard helper.
 */
package com.garnorio.m25258.community.widget.reply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.m25258.community.util.SoftKeyboardListener;

/**
 * 输入布局，点击第一个子view上方区域时通知回调
 *
 */
public class FitInputLayout extends LinearLayout implements Releasable {

    // 软键盘显示监听
    private SoftKeyboardListener layoutHelper;
    // 点击输入区域上方时的回调
    private ReplyDoneListener touchActionListener;

    public FitInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every instance gets this same id, so a findViewById for it returns the first match in
        // the hierarchy.
        this.setId(CommunityIdRes.layout_fit_input_layout);
        ViewBinder.getInstance().register(context, this);
    }

    @Override
    public void release() {
        touchActionListener = null;
        layoutHelper = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: with the first child's top at 600, a down event at y 250 fires the callback
            // and one at y 700 does not. An empty layout never fires it.
            if (getChildAt(0) != null && getChildAt(0).getTop() > ev.getY()) {
                if (touchActionListener != null) touchActionListener.onReplyDone();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void onOutsideTouch() {
    }

    /**
     * 布局参数改过之后调用：跟随软键盘调整底部留白，并重新布局
     */
    public void adjustLayout() {
        // The keyboard helper is created on the first call and reused afterwards. Because
        // release() nulls it, a later call builds a new one.
        if (layoutHelper == null) {
            layoutHelper = new SoftKeyboardListener(getContext());
            layoutHelper.addOnGlobalLayoutListenerForSDK19(this);
        }
        requestLayout();
    }


    /**
     * 回复结束监听
     */
    public void setOnFitInputLayoutTouchAction(ReplyDoneListener listener) {
        touchActionListener = listener;
    }


}

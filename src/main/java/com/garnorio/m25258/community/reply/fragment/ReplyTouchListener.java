/*
 * Closes any open photo or emoji panel when the reply input is touched.
 */
package com.garnorio.m25258.community.reply.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 回复输入框上的触摸事件处理
 */
class ReplyTouchListener implements View.OnTouchListener {
    final ReplyFragment owner;

    ReplyTouchListener(ReplyFragment replyFragment) {
        this.owner = replyFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.selectTab(-1);
        // Returning false lets the input still take the touch for focus and cursor.
        return false;
    }
}

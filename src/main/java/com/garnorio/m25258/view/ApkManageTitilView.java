/*
 * Scanning title that adds a cycling row of dots to a fixed string while it is visible. Becoming
 * VISIBLE clears pending messages, starts the left compound animation and schedules a tick.
 * handleMessage redraws the text and schedules the next tick, so updates repeat every 400 ms until
 * visibility changes or release removes the messages. release also stops the animation and drops
 * both the handler and the animation.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.app.R;

public class ApkManageTitilView extends TextView implements Releasable {

    private ApkManageHandler handler = new ApkManageHandler(this);

    /**
     * 动画
     **/
    private AnimationDrawable animation;
    /**
     * 标题
     **/
    private String scanText;
    /**
     * 标记当前更新到第几个.
     **/
    private int dotCount;

    public ApkManageTitilView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanText = context.getString(R.string.text_apk_scanning);
        dotCount = 0;
        // Index 0 is the left compound drawable; it is kept only if it is an AnimationDrawable, so
        // start and stop do nothing otherwise.
        Drawable drawable = this.getCompoundDrawables()[0];
        if (drawable instanceof AnimationDrawable) {
            animation = (AnimationDrawable) drawable;
        }
        ViewBinder.getInstance().bind(context, this);
    }

    /**
     * 开始
     */
    private void scheduleTick() {
        // Posts message 1 after 400 ms; handleMessage calls this again, which forms the repeating
        // chain.
        HandlerUtils.sendEmptyMessageDelayed(handler,1, 400);
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void release() {
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        stopAnimation();
        animation = null;
    }


    /**
     * 处理消息
     */
    public void handleMessage(Message message) {
        StringBuffer buffer = new StringBuffer(scanText);
        // dotCount cycles 0, 1, 2, 3: at count 3 three dots are shown and the count becomes 3%4+1
        // = 4, so the next tick shows 4%4 = 0 dots.
        for (int i = 0; i < dotCount % 4; i++) {
            buffer.append(".");
        }
        setText(buffer);
        dotCount = dotCount % 4 + 1;
        invalidate();
        scheduleTick();
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Runs on every visibility change, so GONE or INVISIBLE also halts the dot updates.
        HandlerUtils.removeCallbacksAndMessages(handler);
        if (visibility == VISIBLE) {
            startAnimation();
            // A single tick chain runs only while VISIBLE.
            scheduleTick();
        } else {
            stopAnimation();
        }
    }

}

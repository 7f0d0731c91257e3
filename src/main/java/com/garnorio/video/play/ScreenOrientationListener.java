/*
 * Turns device rotation angles into requested screen orientations for the Activity it was created
 * with, unless its OrientationLockCheck reports a lock. Each angle falls into a portrait,
 * landscape or reverse-landscape bucket. A bucket different from the last request is stored in
 * requestedOrientation, and run is posted with a one-second delay. run applies whatever
 * requestedOrientation holds when it fires. disable and release both clear pending posts and drop
 * the Activity.
 */
package com.garnorio.video.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.OrientationEventListener;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.WeakHandler;

public class ScreenOrientationListener extends OrientationEventListener implements Releasable, Runnable {

    private WeakHandler handler = new WeakHandler(this);
    // 当前布局需要的屏幕方向
    private int requestedOrientation;
    // 事件监听器
    private OrientationLockCheck lockCheck;
    // 默认为当前activity
    private Activity activity;

    public ScreenOrientationListener(Context context) {
        // When context isn't an Activity, activity stays null and orientation requests are only
        // recorded, never applied.
        super(context);
        // 如果是activity,则获取当前activity,用来修改当前屏幕方向
        if (context instanceof Activity)
            activity = (Activity) context;
        // 注销释放
        ViewBinder.getInstance().register(context, this);
    }

    /**
     * 延迟1秒，获取方向
     */
    private void postRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
        // run reads the field when it fires, so a newer request replaces an older pending one. For
        // example, 90° posts reverse landscape, and a turn to 270° half a second later posts
        // landscape, so the first run already applies landscape.
        HandlerUtils.postRunnableDelayed(handler, this, 1000L);
    }

    /**
     * 屏幕方向是否被锁定了
     */
    private boolean isOrientationLocked() {
        return lockCheck != null && lockCheck.isLocked();
    }

    /**
     * 当前要旋转的方向与上次方向是否相同
     */
    private boolean isSameOrientation(int requestedOrientation) {
        // With no lockCheck this is always false, so every in-range sensor event posts again, even
        // for the current orientation.
        return lockCheck != null && requestedOrientation == this.requestedOrientation;
    }

    /**
     * 注销
     */
    @Override
    public void disable() {
        // After this, activity is null, so a later run only records the value.
        super.disable();
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        activity = null;
    }

    @Override
    public void release() {
        // Unlike disable, this does not call super.disable(). It also drops lockCheck, after which
        // isOrientationLocked returns false.
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        lockCheck = null;
        activity = null;
    }

    public void handleMessage(Message msg) {
    }

    /**
     * 屏幕方向改变事件
     */
    @Override
    public void onOrientationChanged(int orientation) {
        // 如果没有锁
        if (!isOrientationLocked()) {
            // 如果传感器没有检测到值,直接返回
            if (orientation > 0) {
                // 监听角度判断
                if (orientation < 60) {
                    // Buckets: 1–59 and 330–359 give portrait, 60–149 reverse landscape, 150–239
                    // portrait, and 240–329 landscape. Angle 0 and the unknown value −1 are
                    // skipped by the check above.
                    if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
                        postRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation < 150) {
                    if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE))
                        postRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation < 240) {
                    if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
                        postRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation < 330) {
                    if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE))
                        postRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
                        postRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * 延迟1秒，获取方向后执行
     */
    @Override
    public void run() {
        // 执行锁定屏幕方向
        setRequestedOrientation(requestedOrientation);
    }

    /**
     * 设置屏幕方向
     */
    public void setRequestedOrientation(int requestedOrientation) {
        if (activity != null)
            activity.setRequestedOrientation(requestedOrientation);
        this.requestedOrientation = requestedOrientation;
    }

    /**
     * 设置事件监听器
     */
    public void setScreenOrientationEventAction(OrientationLockCheck action) {
        this.lockCheck = action;
    }
}

/*
 * Hosts the split-screen video fragment and maps input on the right half of the screen onto the
 * left half. onCreate adds the fragment, wires the back view and starts a clock that
 * ClockUpdateTask refreshes each minute through the handler. onDestroy clears that handler and
 * unhooks the fragment. Back first asks the fragment to pop a page, and the default back runs only
 * when there is no page to pop.
 */
package com.garnorio.m25258.split.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.m25258.split.IdRes;
import com.garnorio.m25258.split.LayoutRes;

/**
 * 说明: 分屏视频窗口
 */
public class VideoSplitActivity extends FragmentActivity implements SplitCallback {
    /**
     * Half of its width is the split line used by the event mapping.
     */
    private View rootView;
    TextView timeView;
    /**
     * Which half the current gesture began in; it is set on ACTION_DOWN and kept for the rest of
     * the gesture.
     */
    private boolean leftTouch;
    private VideoSplitFragment fragment;
    private TextView backButton;
    private Handler handler;

    void scheduleClock(long delay) {
        HandlerUtils.postRunnableDelayed(handler, new ClockUpdateTask(this), delay);
    }

    // 右半屏的触摸映射到左半屏
    public boolean dispatchTouchEvent(MotionEvent event) {
        float original_x = event.getX();
        float original_y = event.getY();
        int action = event.getAction();
        int width = rootView.getWidth() / 2;
        if (action == MotionEvent.ACTION_DOWN) {
            leftTouch = (original_x <= (float) width);
        }
        // An x in the right half is shifted left by half the width: with a 1920 px root, x 1500
        // becomes 540.
        float new_x = leftTouch ? original_x : (original_x - width);
        event.setLocation(new_x, original_y);
        boolean retval = super.dispatchTouchEvent(event);
        // The original location is put back, so the caller gets the event as it came.
        event.setLocation(original_x, original_y);
        return retval;
    }

    /**
     * Same mapping as for touch events, sharing the same leftTouch flag.
     */
    public boolean dispatchTrackballEvent(MotionEvent event) {
        float original_x = event.getX();
        float original_y = event.getY();
        int action = event.getAction();
        int width = rootView.getWidth() / 2;
        if (action == MotionEvent.ACTION_DOWN) {
            leftTouch = (original_x <= (float) width);
        }
        float new_x = leftTouch ? original_x : (original_x - width);
        event.setLocation(new_x, original_y);
        boolean retval = super.dispatchTrackballEvent(event);
        event.setLocation(original_x, original_y);
        return retval;
    }

    @Override
    public void onDismiss() {
        rootView.invalidate();
    }

    public void onBackPressed() {
        // popPage returns false when no page is saved, and a null fragment also falls through to
        // the default back.
        if (this.fragment == null || !this.fragment.popPage()) {
            super.onBackPressed();
        } else {
            onDismiss();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoaderUtils.initImageLoader(this);
        setContentView(LayoutRes.fragment_video_split);
        rootView = findViewById(IdRes.fragment_video_split);
        fragment = new VideoSplitFragment();
        fragment.setOnVideoSplitFragmentAction(this);
        getSupportFragmentManager().beginTransaction().add(IdRes.fragment_video_split_frame, this.fragment).commit();
        handler = new WeakHandler(this);
        backButton = (TextView) findViewById(IdRes.fragment_video_split_back);
        backButton.setOnClickListener(new BackClickListener(this));
        timeView = (TextView) findViewById(IdRes.fragment_video_split_time);
        // Zero delay shows the time at once; each ClockUpdateTask run schedules the next one.
        scheduleClock(0L);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the clock, which would otherwise keep reposting itself.
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (fragment != null) {
            fragment.setOnVideoSplitFragmentAction(null);
            fragment = null;
        }
    }

    protected void onPause() {
        super.onPause();
        BaseApplication.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        BaseApplication.onResume(this);
    }
}

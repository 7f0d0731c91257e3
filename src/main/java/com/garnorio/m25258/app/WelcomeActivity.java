/*
 * A splash screen that shows its layout and, 1500 ms after its views are found, runs
 * StartMainRunnable to open the main screen and close itself.
 */
package com.garnorio.m25258.app;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.app.R;

/**
 * 欢迎页面
 *
 */
public class WelcomeActivity extends BaseActivity {


    @Override
    protected void releaseResources() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void findViews() {
        // Swipe-back is disabled so the splash cannot be dismissed by gesture before the timed
        // jump.
        setSwipeBackEnable(false);
        //跳转到主页面
        postDelayed(new StartMainRunnable(this), 1500L);
    }
}

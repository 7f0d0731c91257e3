/*
 * A task posted by WelcomeActivity that opens the main activity and then finishes the welcome
 * screen, so that back does not return to it.
 */
package com.garnorio.m25258.app;

import com.garnorio.m25258.nav.router.AppRouter;

/**
 * 跳转到首页的任务
 *
 */
class StartMainRunnable implements Runnable {

    final WelcomeActivity activity;

    StartMainRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The main activity is started before finish, using the welcome activity's context.
        AppRouter.startMainActivity(activity.context);
        // 关闭
        activity.finish();
    }
}

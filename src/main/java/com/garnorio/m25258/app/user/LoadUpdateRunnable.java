/*
 * Runs on UserAppActivity's update thread: fetches the sorted package list from
 * InstalledAppManager, then posts a ShowListRunnable through the activity 500 ms later to display
 * it.
 */
package com.garnorio.m25258.app.user;

import java.util.List;

import com.garnorio.m25258.nav.InstalledAppManager;

class LoadUpdateRunnable implements Runnable {

    final UserAppActivity activity;

    LoadUpdateRunnable(UserAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取应用列表
        List localAppInfoBeanList = InstalledAppManager.
                getInstance(this.activity.context).getSortedItems();
        // 显示应用列表
        activity.postDelayed(new ShowListRunnable(this, localAppInfoBeanList), 500L);
    }
}

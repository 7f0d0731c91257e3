/*
 * Runs off the main thread: sleeps one second, checks for root, turns on auto install and sets the
 * root install way when rooted, and always notifies the callback afterwards.
 */
package com.garnorio.m25258.dialog;

import com.garnorio.pelrorel.root.RootChecker;
import com.garnorio.m25258.nav.InstallHelper;
import com.garnorio.m25258.view.settings.SettingsHelper;

/**
 * 需要判断root的线程
 */

class NoticeRootThread implements Runnable {
    final NoticeRootDialog dialog;

    NoticeRootThread(NoticeRootDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; the check still runs.
            e.printStackTrace();
        }

        // 检测是否有root权限
        boolean isRooted = RootChecker.getInstance().isRooted();

        if (isRooted) {
            SettingsHelper.setAutoInstall(dialog.context, true);
            InstallHelper.setInstallWayByRoot(dialog.context);
        }
        if (dialog.callback != null) {
            dialog.callback.onDelayFinished();
        }
    }
}

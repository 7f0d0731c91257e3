/*
 * Calls the view's PullListener, if set, when run. PullHeaderView posts it one second after a
 * release past the threshold.
 */
package com.pelrorel.reclyer.header;

/**
 * 功能描述: 刷新任务
 */
class RefreshRunnable implements Runnable {
    final PullHeaderView view;

    RefreshRunnable(PullHeaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (null != view.pullListener) {
            view.pullListener.onRefresh();
        }
    }
}

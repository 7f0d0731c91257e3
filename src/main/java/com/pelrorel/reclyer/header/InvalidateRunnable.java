/*
 * Redraws the given PullHeaderView when run; PullHeaderView schedules it to cycle its loading
 * dots.
 */
package com.pelrorel.reclyer.header;

/**
 * 功能描述: 重绘有界面请求
 */
class InvalidateRunnable implements Runnable {
    final PullHeaderView view;

    InvalidateRunnable(PullHeaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}

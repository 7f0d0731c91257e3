package com.garnorio.m25258.app.user;

import com.garnorio.m25258.bean.RelatedVideoBean;

class ApkItemRunnable implements Runnable {

    final ApkManageActivity activity;

    final RelatedVideoBean item;

    ApkItemRunnable(ApkManageActivity activity, RelatedVideoBean item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Removes the item first and then refreshes, so the list shows the removal.
     */
    @Override
    public void run() {
        activity.removeItem(item);
        activity.refreshList();
    }
}

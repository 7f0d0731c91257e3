/*
 * Wraps one RelatedVideoBean found by an ApkManageActivity task so it can be posted as a Runnable;
 * running it hands the item to the activity and then redraws the list.
 */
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
     * Adds the newly found item, then refreshes the list.
     */
    @Override
    public void run() {
        activity.addItem(item);
        activity.refreshList();
    }
}

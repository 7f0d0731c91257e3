/*
 * Runs on the thread started by DeleteApkClickListener: deletes every selected RelatedVideoBean in
 * ApkManageActivity's item list, then sends message 4 after 100 ms.
 */
package com.garnorio.m25258.app.user;

import com.garnorio.m25258.bean.RelatedVideoBean;

class DeleteSelectedRunnable implements Runnable {

    final DeleteApkClickListener holder;

    DeleteSelectedRunnable(DeleteApkClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        int itemNum = holder.activity.getItemCount();
        // Counting down means that removing item i would leave indices 0 to i-1, which are still
        // to be visited, unchanged.
        for (int i = itemNum - 1; i >= 0; i--) {
            RelatedVideoBean item = (RelatedVideoBean) holder.activity.getItem(i);
            if (item.selected) {
                holder.activity.deleteApk(item);
            }
        }
        holder.activity.sendEmptyMessageDelayed(4, 100L);
    }
}

/*
 * Carries one step of UserAppActivity's row-by-row list fill: when run, it calls addItemsDelayed
 * with the saved list, the next index (start) and the end bound, which adds one row and may post
 * another step.
 */
package com.garnorio.m25258.app.user;

import java.util.List;

class AddItemsRunnable implements Runnable {

    final UserAppActivity activity;

    final List list;

    final int start;

    final int end;

    AddItemsRunnable(UserAppActivity activity,
                            List list,
                            int start,
                            int end) {
        this.activity = activity;
        this.list = list;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        activity.addItemsDelayed(this.list, this.start, this.end);
    }
}

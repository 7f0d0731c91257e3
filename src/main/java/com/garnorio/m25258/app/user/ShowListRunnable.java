/*
 * Posted by LoadUpdateRunnable to hand the fetched list to the owning UserAppActivity's showApps.
 */
package com.garnorio.m25258.app.user;

import java.util.List;

class ShowListRunnable implements Runnable {

    final LoadUpdateRunnable parent;

    final List list;

    ShowListRunnable(LoadUpdateRunnable parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        parent.activity.showApps(list);
    }
}

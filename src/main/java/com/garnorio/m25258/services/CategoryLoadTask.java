/*
 * Runs on the service's worker handler and builds a category request for the chosen category. It
 * stores the request in the service's categoryTask so requestCancel can reach it, then sends it.
 */
package com.garnorio.m25258.services;

import com.garnorio.m25258.request.video.VideoCategoryRequest;

class CategoryLoadTask implements Runnable {
    final String category;
    final VideoSplitBinder binder;

    CategoryLoadTask(VideoSplitBinder binder, String category) {
        this.binder = binder;
        this.category = category;
    }

    @Override
    public void run() {
        binder.outer.categoryTask = new VideoCategoryRequest(binder.outer.context, category, new CategoryCallback(this));
        binder.outer.categoryTask.send();
    }
    
}

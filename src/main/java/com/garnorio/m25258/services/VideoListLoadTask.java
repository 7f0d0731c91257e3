/*
 * Runnable posted to the service's worker handler. It creates a video-list request from a parent
 * key, a sub key and a page number, and stores it in the service's videoTask so it can be
 * cancelled before it is sent.
 */
package com.garnorio.m25258.services;

import com.garnorio.m25258.request.video.VideoListRequest;

class VideoListLoadTask implements Runnable {
    final String  parentKey;
    final String  subKey;
    final int     page;
    final VideoSplitBinder binder;

    VideoListLoadTask(VideoSplitBinder binder, String parentKey, String subKey, int page) {
        this.binder = binder;
        this.parentKey = parentKey;
        this.subKey = subKey;
        this.page = page;
    }

    @Override
    public void run() {
        // Besides the caller's keys and page, the request always gets the fixed arguments "1" and
        // 10. A new request overwrites any earlier videoTask reference, so only the latest one can
        // be cancelled.
        binder.outer.videoTask = new VideoListRequest(binder.outer.context, parentKey, subKey, "1", page, 10, new VideoListCallback(this));
        binder.outer.videoTask.send();
    }
    
}

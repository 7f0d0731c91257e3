/*
 * Queues a video post with the upload manager, then hands follow-up work back to the activity. The
 * upload is registered under the current user id and the activity's section id and name.
 * MediaPostDoneTask is then posted through the activity.
 */
package com.garnorio.community.app;

import com.garnorio.m25258.community.upload.UploadTaskManager;
import com.garnorio.m25258.login.UserManager;

class MediaPostTask implements Runnable {
    final CommunityPostMediaActivity activity;
    final String videoPath;
    final String md5;
    final String title;
    final String content;

    MediaPostTask(CommunityPostMediaActivity activity, String videoPath, String md5, String title, String content) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.md5 = md5;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        // addTask only queues the upload; any result comes later through the upload manager, not
        // through this call.
        UploadTaskManager.getInstance(activity.context)
                .addTask(UserManager.getInstance().getUserId(), activity.sectionId, activity.sectionName, videoPath, md5, title, content);
        // Posted only after addTask returns, so the toast and finish never come before the task is
        // queued.
        activity.post(new MediaPostDoneTask(this));
    }
}

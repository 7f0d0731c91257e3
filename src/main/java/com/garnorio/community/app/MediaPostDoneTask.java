/*
 * Final step of a media post, run through the activity after the upload task is queued. It shows
 * the success toast, calls the activity's hooks, then closes the activity.
 */
package com.garnorio.community.app;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.community.StringRes;

class MediaPostDoneTask implements Runnable {
    final MediaPostTask task;

    MediaPostDoneTask(MediaPostTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showLongToast(task.activity.context, StringRes.toast_media_post);
        task.activity.checkSubjectId();
        task.activity.onMediaPostQueued();
        // finish comes last, so checkSubjectId and onMediaPostQueued still run on a live activity.
        task.activity.finish();
    }
}

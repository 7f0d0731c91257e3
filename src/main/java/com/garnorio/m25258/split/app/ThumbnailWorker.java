/*
 * Background thread that drains a queue of beans. For each bean it has the owner write the
 * thumbnail file, then has the owner display it in the bean's icon view. A concurrent queue lets
 * other threads add beans while this thread polls.
 */
package com.garnorio.m25258.split.app;

import android.os.Build;

import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.m25258.split.adapter.VideoSplitBean;

import java.util.concurrent.ConcurrentLinkedQueue;

class ThumbnailWorker extends Thread {
    final ThumbnailCache owner;
    private ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();

    boolean running = true;

    public ThumbnailWorker(ThumbnailCache owner) {
        this.owner = owner;
    }

    public void addVideoLocalBean(VideoSplitBean bean) {
        // Beans with thumbnailQueued set are not queued again, and thumbnailQueued is set when a
        // bean is taken.
        if (!bean.thumbnailQueued) {
            this.pending.add(bean);
        }
    }

    public void run() {
        // The outer loop keeps polling until release clears running; the inner check also stops
        // partway through the queue.
        while (this.running) {
            while (!this.pending.isEmpty()) {
                if (!this.running) {
                    return;
                }
                VideoSplitBean bean = (VideoSplitBean) this.pending.poll();
                bean.thumbnailQueued = true;
                // Once the owner's context is invalid the thread ends for good, and the rest of
                // the queue is left.
                if (ViewUtil.isContextInvalid(this.owner.context))
                    return;
                if (Build.VERSION.SDK_INT >= 10) {
                    this.owner.generateThumbnail(bean.imageSource);
                    this.owner.loadThumbnail(bean.iconView, bean.imageSource);
                }
            }
        }
    }
}

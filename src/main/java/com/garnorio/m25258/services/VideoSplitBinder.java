/*
 * Service-side implementation of the AIDL stub. Load calls post tasks to the service's worker
 * handler, and requestCancel flags whichever requests are still in flight. setCallBack stores the
 * listener that results are sent to. All shared state lives on the service and is reached through
 * outer.
 */
package com.garnorio.m25258.services;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.m25258.split.aidl.OnVideoSplitResult;
import com.garnorio.m25258.split.aidl.VideoSplitAidlStub;

/**
 * 视频分类 binder
 * 
 */
class VideoSplitBinder extends VideoSplitAidlStub {
    final VideoSplitServers outer;

    VideoSplitBinder(VideoSplitServers outer) {
        this.outer = outer;
    }

    /**
     * Empty implementation: all of its arguments are ignored.
     */
    @Override
    public void startSplit(int split, long time, boolean isVideo, float grip, double backWidth, String targetPath) {
    }

    /**
     * 获取某个分类下的视频
     */
    @Override
    public void addSplitTask(String sort, String screen, int target) {
        // Maps sort to parentKey, screen to subKey and target to the page number of the list
        // request.
        HandlerUtils.postRunnable(outer.worker,  new VideoListLoadTask(this, sort, screen, target));
    }

    /**
     * 获取分类列表
     */
    @Override
    public void getCategory(String category) {
        HandlerUtils.postRunnable(outer.worker, new CategoryLoadTask(this, category));

    }

    @Override
    public void requestCancel(boolean shotDown) {
        // The shotDown flag is ignored. Both fields may already be null, because each callback
        // clears its field in onFinish.
        if (outer.categoryTask != null) {
            outer.categoryTask.setCancel(true);
        }
        if (outer.videoTask != null) {
            outer.videoTask.setCancel(true);
        }
    }

    /**
     * 设置结果回调对象
     */
    @Override
    public void setCallBack(OnVideoSplitResult cb) {
        // Set this before starting loads: results that arrive while the callback is null are
        // dropped by the callbacks' catch blocks.
        outer.callBack = cb;
    }
}

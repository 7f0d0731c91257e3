/*
 * Bound service exposing VideoSplitBinder. Its package-private fields hold the state shared by the
 * binder, the load tasks and their callbacks: the context, the result callback, the worker
 * handler, and the current category and video requests.
 */
package com.garnorio.m25258.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.m25258.request.video.VideoCategoryRequest;
import com.garnorio.m25258.request.video.VideoListRequest;
import com.garnorio.m25258.split.aidl.OnVideoSplitResult;
import com.garnorio.m25258.split.aidl.VideoSplitAidlStub;

/**
 * 视频放分类service
 *
 */
public class VideoSplitServers extends Service {
    /**
     * 管道
     */
    VideoSplitAidlStub binder = new VideoSplitBinder(this);
    /**
     * The service itself, used as the Context for building requests.
     */
    Context context = this;

    OnVideoSplitResult callBack;

    /**
     * Handler created on this service that the binder posts load tasks to.
     */
    WeakHandler worker = new WeakHandler(this);

    /**
     * Set by the load tasks, cleared by the callbacks' onFinish, and read by requestCancel to flag
     * in-flight requests.
     */
    VideoCategoryRequest categoryTask;
    VideoListRequest     videoTask;

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }
}

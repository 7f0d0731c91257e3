/*
 * Converts a video-list response into VideoSplitBean items tagged "video" and passes them to the
 * service's result callback, forwarding errors the same way. When the request finishes it clears
 * the service's videoTask.
 */
package com.garnorio.m25258.services;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.video.VideoDetailBean;
import com.garnorio.m25258.split.adapter.VideoSplitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频请求回调
 * 
 */
class VideoListCallback extends ProtocolListener {
    final VideoListLoadTask task;

    VideoListCallback(VideoListLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int errorCode, String message) {
        try {
            // Callback exceptions are swallowed; with no callback set, the error is silently lost.
            task.binder.outer.callBack.onSplitError(errorCode, message);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object entity) {
        // Unchecked cast: the entity is assumed to be the VideoDetailBean list produced by the
        // video-list request.
        this.onSuccess(response, (List<VideoDetailBean>) entity);
    }

    public void onSuccess(ApiResponse response, List<VideoDetailBean> entity) {
        List<VideoSplitBean> arrayList = new ArrayList<>();
        // A null entity throws here outside any try. Each response element yields exactly one
        // item, in order, and videoType is copied through unchanged.
        for (VideoDetailBean detailBean : entity) {
            VideoSplitBean bean = new VideoSplitBean();
            // 名字
            bean.name = detailBean.iconUrl;
            // icon
            bean.imageSource = detailBean.filePath;
            // url
            bean.playUrl = detailBean.fileUrl;
            // 数据类型
            bean.dataType = "video";
            // 视频类型
            bean.videoType = detailBean.videoType;
            arrayList.add(bean);
        }
        try {
            // Exceptions from the remote callback, including a missing callback, are caught and
            // ignored.
            task.binder.outer.callBack.onSplitSuccess(arrayList, "video");
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        task.binder.outer.videoTask = null;
    }

}

/*
 * Callback that is handed the VideoDetailBean for a cancel action. CollectionVideoAdapter stores
 * one.
 */
package com.garnorio.m25258.adapter;

import com.garnorio.m25258.bean.VideoDetailBean;

public interface VideoCollectionCancelHandler {

    /**
     * 取消收藏事件
     */
    void cancel(VideoDetailBean bean);
}

/*
 * Callbacks the split list's rows use to report a tapped item and to hand over a local video bean.
 */
package com.garnorio.m25258.split.adapter;

public interface OnVideoSplitHolderAction {

    /**
     * Item点击事件
     */
    void onHolderAction(int position, VideoSplitBean bean);

    /**
     * 添加本地视频
     */
    void addVideoLocalBean(VideoSplitBean bean);
}

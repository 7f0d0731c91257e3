/*
 * Handles a tap on the video detail header cover: it opens the video through VideoRouter with the
 * bean's iconUrl, fileUrl and videoType, then sends a VideoPostLookRequest for the bean's appId.
 * Both steps take their Context from the owning header layout.
 */
package com.garnorio.m25258.widget.video;

import android.view.View;

import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.m25258.nav.router.VideoRouter;
import com.garnorio.m25258.request.video.VideoPostLookRequest;

/**
 * 头部
 * 点击事件
 */
class HeaderCoverClickListener implements View.OnClickListener {

    final VideoDetailHeaderInfoLayout layout;
    final VideoDetailBean bean;

    HeaderCoverClickListener(VideoDetailHeaderInfoLayout layout, VideoDetailBean bean) {
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 打开视频
        VideoRouter.startVideoDetailAndPostExperience(layout.getContext(), bean.iconUrl, bean.fileUrl,bean.videoType);

        // 发送观看请求
        VideoPostLookRequest videoPostLookRequest = new VideoPostLookRequest(layout.getContext(), bean.appId, null);
        // Sent on every tap after the video is opened, so repeated taps send repeated look
        // requests.
        videoPostLookRequest.send();
    }
}

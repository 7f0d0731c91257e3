/*
 * On a play-button tap, reports the bean's extra through BaseApplication.onEventClick. It then
 * calls startVideoDetailAndPostExperience with iconUrl, fileUrl and videoType, using the holder's
 * context at tap time.
 */
package com.garnorio.m25258.adapter.item;

import android.view.View;

import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.m25258.bean.video.VideoDetailBean;
import com.garnorio.m25258.nav.router.VideoRouter;

class VideoPlayClickListener implements View.OnClickListener {

    final VideoHorizontalHolder holder;
    final VideoDetailBean bean;

    VideoPlayClickListener(VideoHorizontalHolder holder, VideoDetailBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        BaseApplication.onEventClick(bean.extra);
        VideoRouter.startVideoDetailAndPostExperience(holder.getContext(), bean.iconUrl, bean.fileUrl, bean.videoType);
    }
}

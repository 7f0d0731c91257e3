/*
 * On a row tap, reports the bean's subtitle through BaseApplication.onEventClick. It then opens
 * the video detail screen with appId and iconUrl, using the holder's context.
 */
package com.garnorio.m25258.adapter.item;

import android.view.View;

import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.m25258.bean.video.VideoDetailBean;
import com.garnorio.m25258.nav.router.VideoRouter;

class VideoItemClickListener implements View.OnClickListener {

    final VideoHorizontalHolder holder;
    final VideoDetailBean bean;

    VideoItemClickListener(VideoHorizontalHolder holder, VideoDetailBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The event value here is subtitle, whereas VideoPlayClickListener reports extra.
        BaseApplication.onEventClick(bean.subtitle);
        VideoRouter.startVideoDetailActivity(holder.getContext(), bean.appId, bean.iconUrl);
    }
}

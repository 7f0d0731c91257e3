/*
 * Play-button listener for a video-collection row that starts the video route for the
 * VideoDetailBean captured at bind time.
 */
package com.garnorio.app.widget.user;

import android.view.View;

import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.m25258.nav.router.VideoRouter;

class VideoCollectionPlayClickListener implements View.OnClickListener {
    final UserCollectionVideoLayout layout;
    final VideoDetailBean data;

    VideoCollectionPlayClickListener(UserCollectionVideoLayout layout, VideoDetailBean data){
        this.layout = layout;
        this.data = data;
    }
    @Override
    public void onClick(View v) {
        // Passes the bean's iconUrl, fileUrl and videoType, in that order.
        VideoRouter.startVideoDetailAndPostExperience(layout.getContext(), data.iconUrl, data.fileUrl, data.videoType);
    }
}

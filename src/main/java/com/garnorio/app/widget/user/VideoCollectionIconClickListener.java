/*
 * Icon click listener for a video-collection row that opens video details for the VideoDetailBean
 * captured when the row was bound.
 */
package com.garnorio.app.widget.user;

import android.view.View;

import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.m25258.nav.router.VideoRouter;

class VideoCollectionIconClickListener implements View.OnClickListener {
    final UserCollectionVideoLayout layout;
    final VideoDetailBean data;

    VideoCollectionIconClickListener(UserCollectionVideoLayout layout, VideoDetailBean data){
        this.layout = layout;
        this.data = data;
    }
    @Override
    public void onClick(View v) {
        // appId and iconUrl are passed, and the row also shows this iconUrl as its title.
        VideoRouter.startVideoDetailActivity(layout.getContext(), data.appId, data.iconUrl);
    }
}

/*
 * Content-area listener that expands or collapses a video-collection row by flipping the bound
 * bean's hasMore flag.
 */
package com.garnorio.app.widget.user;

import android.view.View;

import com.garnorio.m25258.bean.VideoDetailBean;

class VideoCollectionToggleListener implements View.OnClickListener {
    final UserCollectionVideoLayout layout;
    final VideoDetailBean data;
    VideoCollectionToggleListener(UserCollectionVideoLayout layout, VideoDetailBean data){
        this.layout = layout;
        this.data = data;
    }
    @Override
    public void onClick(View v) {
        // The flag lives on the bean, so rebinding the same bean keeps the expanded state.
        // updateExpandState then applies it to the views.
        data.hasMore = !data.hasMore;
        layout.updateExpandState(data);
    }
}

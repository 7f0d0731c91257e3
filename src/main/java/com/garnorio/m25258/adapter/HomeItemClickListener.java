/*
 * Click handler for a home row. It opens the video detail screen through VideoRouter, passing the
 * holder's context and the captured bean's appId and iconUrl.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.garnorio.m25258.bean.video.VideoDetailBean;
import com.garnorio.m25258.nav.router.VideoRouter;

class HomeItemClickListener implements View.OnClickListener {
    final HomeViewHolder holder;
    final VideoDetailBean item;

    HomeItemClickListener(HomeViewHolder homeViewHolder, VideoDetailBean videoDetailBean) {
        holder = homeViewHolder;
        item = videoDetailBean;
    }

    @Override
    public void onClick(View view) {
        VideoRouter.startVideoDetailActivity(holder.getContext(), item.appId, item.iconUrl);
    }
}

/*
 * Click handler for a collected video. It opens the detail screen through VideoRouter with the
 * holder's context and the bean's appId and iconUrl.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.m25258.nav.router.VideoRouter;

class PlayClickListener implements View.OnClickListener {
    final CollectionVideoHolder owner;
    final VideoDetailBean item;

    PlayClickListener(CollectionVideoHolder collectionGameHolder, VideoDetailBean VideoSummaryBean) {
        owner = collectionGameHolder;
        item = VideoSummaryBean;
    }

    @Override
    public void onClick(View view) {
        VideoRouter.startVideoDetailActivity(owner.getContext(), item.appId, item.iconUrl);
    }
}

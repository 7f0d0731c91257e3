package com.garnorio.m25258.widget.video;

import android.view.View;

import com.garnorio.m25258.bean.video.VideoListItemBean;
import com.garnorio.m25258.nav.router.VideoRouter;

/**
 * 猜你喜欢
 * 点击事件
 */
class RecommendItemClickListener implements View.OnClickListener {

    final VideoDetailRecommendLayout layout;
    final VideoListItemBean bean;

    RecommendItemClickListener(VideoDetailRecommendLayout layout, VideoListItemBean bean) {
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // This opens a fresh detail page for the clicked item, using the id and title captured
        // when the item was bound.
        VideoRouter.startVideoDetailActivity(layout.getContext(), bean.id, bean.title);
    }
}

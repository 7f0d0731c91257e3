/*
 * Handles a tap on a recommended video tile by opening the detail screen for that item's appId and
 * iconUrl, with the Context taken from the recommend layout that created this listener.
 */
package com.garnorio.m25258.widget.video;

import android.view.View;

import com.garnorio.m25258.bean.article.CoverVideoBean;
import com.garnorio.m25258.nav.router.VideoRouter;

/**
 * 猜你喜欢
 * 点击事件
 */
class RecommendItemClickListener implements View.OnClickListener {

    final VideoDetailRecommendLayout layout;
    final CoverVideoBean bean;

    RecommendItemClickListener(VideoDetailRecommendLayout layout, CoverVideoBean bean) {
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        VideoRouter.startVideoDetailActivity(layout.getContext(), bean.appId, bean.iconUrl);
    }
}

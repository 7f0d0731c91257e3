package com.garnorio.m25258.fragment;

import android.view.View;

import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.bean.article.CoverVideoBean;
import com.garnorio.m25258.nav.router.VideoRouter;

/**
 * 视频详情项目点击
 */
class ArticleClickListenerAlt implements View.OnClickListener {
    /**
     * 父级
     */
    final HomeFragment fragment;
    /**
     * 文章实体类
     */
    final CoverVideoBean bean;

    ArticleClickListenerAlt(HomeFragment fragment, CoverVideoBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * Same behaviour as ArticleClickListener: the click event is logged before the detail page for
     * videoId opens with videoTitle.
     */
    @Override
    public void onClick(View view) {
        // 统计
        MyApplication.onEventClick(bean.subtitle);
        VideoRouter.startVideoDetailActivity(fragment.context, bean.appId, bean.iconUrl);
    }
}

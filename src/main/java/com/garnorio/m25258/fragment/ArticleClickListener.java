/*
 * Click handler for one video item on the home page: it logs a click event with the bean's
 * subtitle, then opens the video detail screen through the parent fragment's context, passing the
 * bean's appId and iconUrl.
 */
package com.garnorio.m25258.fragment;

import android.view.View;

import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.bean.article.CoverVideoBean;
import com.garnorio.m25258.nav.router.VideoRouter;

/**
 * 视频详情项目点击
 */
class ArticleClickListener implements View.OnClickListener {
    /**
     * 父级
     */
    final HomeFragment fragment;
    /**
     * 文章实体类
     */
    final CoverVideoBean bean;

    ArticleClickListener(HomeFragment fragment, CoverVideoBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // 统计
        MyApplication.onEventClick(bean.subtitle);
        VideoRouter.startVideoDetailActivity(fragment.context, bean.appId, bean.iconUrl);
    }
}

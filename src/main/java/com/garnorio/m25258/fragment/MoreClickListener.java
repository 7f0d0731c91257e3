package com.garnorio.m25258.fragment;

import android.view.View;

import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.bean.LaunchBean;

/**
 * 视频 更多项目点击
 */
class MoreClickListener implements View.OnClickListener {
    /**
     * 父级
     */
    final HomeFragment fragment;
    /**
     * 视频栏目实体类
     */
    final LaunchBean bean;

    MoreClickListener(HomeFragment fragment, LaunchBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * The event name is the label plus "_更多", e.g. label "影视" logs "影视_更多"; bean.moreIntent is
     * then started as is.
     */
    @Override
    public void onClick(View view) {
        // 统计
        MyApplication.onEventClick(bean.label + "_更多");
        this.fragment.context.startActivity(bean.moreIntent);
    }
}

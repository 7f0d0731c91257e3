/*
 * Handles a carousel tap in two steps. It first reports the bean's extra through
 * BaseApplication.onEventClick, then opens the link built from contentType, title, objectId,
 * pageUrl and objectValue.
 */
package com.garnorio.m25258.adapter;

import android.view.View;

import com.garnorio.pelrorel.application.BaseApplication;
import com.garnorio.m25258.bean.BannerBean;
import com.garnorio.m25258.nav.router.AppRouter;

class ImageBannerClickListener implements View.OnClickListener {

    final ImageBannerAdapter owner;
    final BannerBean bean;

    ImageBannerClickListener(ImageBannerAdapter adapter, BannerBean bean) {
        this.owner = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        BaseApplication.onEventClick(bean.extra);
        // The adapter's context is read at tap time, so it is null once the adapter has been
        // released.
        AppRouter.openLink(owner.context,
                bean.contentType, bean.title, bean.objectId, bean.pageUrl, bean.objectValue);
    }
}

/*
 * Click handler for an app row's button that opens the bean's download URL using the adapter's
 * context.
 */
package com.garnorio.m25258.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.pelrorel.util.LinkUtils;
import com.garnorio.m25258.bean.RelatedVideoBean;

class OpenLinkListener implements View.OnClickListener {
    final AppManageAdapter adapter;
    final RelatedVideoBean item;

    OpenLinkListener(AppManageAdapter appManageAdapter, RelatedVideoBean RelatedVideoBean) {
        adapter = appManageAdapter;
        item = RelatedVideoBean;
    }

    @Override
    public void onClick(View view) {
        // A null or empty URL makes the click do nothing.
        if (!TextUtils.isEmpty(item.downloadUrl)) {
            LinkUtils.openLink(adapter.context, item.downloadUrl);
        }
    }
}

/*
 * Cancel callback for one collected video that passes the captured bean to its holder's outer
 * callback.
 */
package com.garnorio.m25258.adapter;

import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.app.widget.user.VideoCollectionCancelCallback;

class ItemCancelListener implements VideoCollectionCancelCallback {
    final CollectionVideoHolder owner;
    final VideoDetailBean item;

    ItemCancelListener(CollectionVideoHolder collectionGameHolder, VideoDetailBean VideoSummaryBean) {
        owner = collectionGameHolder;
        item = VideoSummaryBean;
    }

    @Override
    public void onCancel() {
        // Nothing happens when that callback is null.
        if (owner.outer.callback != null) {
            owner.outer.callback.cancel(item);
        }
    }
}

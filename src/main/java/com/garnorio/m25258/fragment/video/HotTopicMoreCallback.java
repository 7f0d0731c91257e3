package com.garnorio.m25258.fragment.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.video.VideoBaseBean;

/**
 * 方法回调 专题上拉加载
 */
class HotTopicMoreCallback extends ProtocolListener {

    final VideoHotFragment fragment;

    HotTopicMoreCallback(VideoHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        onMoreLoaded(response, (VideoBaseBean) data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Hides the footer shown by onScrollToBottom, without checking isDestroyed(), and lets the
        // next scroll to the bottom load the next page.
        fragment.showFooter(false);
        fragment.loaded = false;
    }

    public void onMoreLoaded(ApiResponse response, VideoBaseBean bean) {
        super.onSuccess(response, bean);
        if (!fragment.isDestroyed()) {
            fragment.addItems(bean.items);
            fragment.notifyDataChanged();
            // A page shorter than 10 marks the end, so scrolling stops triggering loads.
            if (bean.items.size() != 10) {
                fragment.removeScrollListener();
            }
        }
    }
}

/*
 * Handles each further page of videos requested by scrolling in VideoItemListFragment. Items are
 * appended, and paging ends once a page is not exactly 12. onFinish hides the footer and clears
 * requested.
 */
package com.garnorio.m25258.fragment.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 列表加载监听器
 *
 */
class VideoItemLoadCallback extends ProtocolListener {
    final VideoItemListFragment fragment;

    VideoItemLoadCallback(VideoItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object result) {
        onListLoaded(response, (List) result);
    }

    public void onListLoaded(ApiResponse response, List list) {
        if (!fragment.isFinishing()) {
            fragment.addItems(list);
            // 如果数据小于一页的数量，则不允许滚动加载
            if (12 != list.size()) {
                fragment.removeScrollListener();
            }
            fragment.notifyDataChanged();
        }
    }

    @Override
    public void onFinish() {
        fragment.showFooter(false);
        // Reset even if the fragment is finishing, so a later bottom event can request again.
        fragment.requested = false;
    }
}

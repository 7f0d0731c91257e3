/*
 * Handles the first page of video search results for VideoSearchFragment. An error shows the empty
 * layout. On success the results are appended and the adapter is refreshed. A full page of 10
 * turns on scroll loading and hides loading. A short page hides loading unless nothing was found
 * at all, in which case the no-result message stays.
 */
package com.garnorio.m25258.search;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.R;

import java.util.List;

/**
 * 视频搜索结果请求适配
 */
class VideoSearchCallback extends ProtocolListener {

    final VideoSearchFragment owner;

    VideoSearchCallback(VideoSearchFragment videoSearchFragment){
        owner = videoSearchFragment;
    }

    @Override
    public void onError(int errorCode, String message) {
        if (!owner.isDetached()) {
            owner.showEmptyLayout();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object object) {
        List list = (List) object;
        onListLoaded(response, list);
    }

    /**
     * For example, 10 videos enable the scroll listener. 2 videos leave it off and hide loading. 0
     * videos with nothing listed before show the message.
     */
    public void onListLoaded(ApiResponse response, List list) {
        if (!owner.isDetached()) {
            owner.addItems(list);
            owner.notifyDataChanged();
            if (list.size() == 10) {
                owner.addScrollListener();
            } else {
                if (owner.isDataEmpty()) {
                    owner.showMessage(owner.getString(R.string.nodata_search_result));
                    // Returning here skips hideLoading so the message is not hidden straight away.
                    return;
                }
            }
            owner.hideLoading();
        }
    }
}

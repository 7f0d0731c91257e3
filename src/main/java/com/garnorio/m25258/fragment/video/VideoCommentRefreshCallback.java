/*
 * Handles each further page of comments loaded by scrolling in VideoDetailFragment. Items are
 * appended, and paging stops once a page is not exactly 10. onFinish hides the footer and clears
 * commentTask so the next scroll can request again.
 */
package com.garnorio.m25258.fragment.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.R;

import java.util.List;

/**
 * 评论刷新监听器
 */
class VideoCommentRefreshCallback extends ProtocolListener {
    final VideoDetailFragment fragment;

    VideoCommentRefreshCallback(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object result) {
        onListLoaded(response, (List) result);
    }

    public void onListLoaded(ApiResponse response, List list) {
        if (!fragment.isFinishing()) {
            fragment.addItems(list);
            fragment.notifyDataChanged();
            // 如果列表数据不足一页，则不允许滚动加载
            if (10 != list.size()) {
                fragment.removeScrollListener();
            }
            // 列表为空时显示提示信息
            if (fragment.isDataEmpty()) {
                fragment.showMessage(fragment.getString(R.string.text_no_comment));
            }
        }
    }

    @Override
    public void onError(int resultCode, String resultData) {
        if ( !fragment.isFinishing()){
            fragment.showEmptyLayout();
        }
    }
    @Override
    public void onFinish() {
        if (!fragment.isFinishing()){
            fragment.showFooter(false);
        }
        // Cleared even while finishing; onScrollToBottom starts a request only when this is null.
        fragment.commentTask = null;
    }
}

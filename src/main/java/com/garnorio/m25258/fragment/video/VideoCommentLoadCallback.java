/*
 * Handles the first page of comments for VideoDetailFragment. Items are appended, and paging turns
 * on when the list then holds 10. The comment-empty view and message are shown or hidden by
 * whether any comments exist, and an error shows the empty layout.
 */
package com.garnorio.m25258.fragment.video;

import android.view.View;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.R;

import java.util.List;

/**
 * 评论加载监听器
 *
 */
class VideoCommentLoadCallback extends ProtocolListener {
    final VideoDetailFragment fragment;
    VideoCommentLoadCallback(VideoDetailFragment fragment) {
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
            // 如果列表数据等于一页的数量，则允许滚动加载
            if (10 == fragment.getDataCount()) {
                fragment.addScrollListener();
            }
            // 判断当前列表的数据
            if (fragment.isDataEmpty()) {
                // 列表为空时显示提示信息和评论为空提示
                fragment.showMessage(fragment.getString(R.string.text_no_comment));
                // commentEmptyView must already be set by initListView, or this line throws.
                fragment.commentEmptyView.setVisibility(View.VISIBLE);
            } else {
                // 列表不为空时隐藏评论为空提示和加载界面
                fragment.commentEmptyView.setVisibility(View.GONE);
                fragment.hideLoading();
            }
        }
    }

    @Override
    public void onError(int resultCode, String resultData) {
        if (! fragment.isFinishing()){
            fragment.showEmptyLayout();
        }
    }
}

/*
 * Receives the result of the next-page topic request that SubjectListFragment.onDataLoaded sends.
 * On success it appends the items to the fragment, advances the fragment's page counter and, when
 * the page is short, removes the scroll listener. onFinish always clears fragment.loadMoreRequest,
 * which is what lets onScrollToBottom send the next request.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class LoadMoreCallback extends ProtocolListener {

    final SubjectListFragment fragment;

    LoadMoreCallback(SubjectListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response, Object bean) {
        List list = (List) bean;
        onSuccess(response, list);
    }

    public void onSuccess(ApiResponse response, List list) {
        super.onSuccess(response, list);

        if (!fragment.isDestroyed()) {

            // 添加数据
            fragment.addItems(list);
            fragment.notifyDataChanged();
            // 已是最后一页,移除滑动监听条件
            if (10 != list.size()) {
                fragment.removeScrollListener();
            }
            fragment.page++;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!fragment.isDestroyed()) {
            fragment.showFooter(false);
        }
        // 置空请求
        fragment.loadMoreRequest = null;
    }
}

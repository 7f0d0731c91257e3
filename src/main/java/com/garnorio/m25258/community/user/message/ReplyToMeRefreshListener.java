/*
 * Handles each later page for ReplyToMeFragment. It appends the page and, when the page holds
 * other than 10 items, removes the scroll listener so paging stops. onFinish hides the footer
 * shown by onScrollToBottom and clears refreshLoader so the next scroll to the bottom can send
 * again.
 */
package com.garnorio.m25258.community.user.message;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

/**
 * 刷新回复列表
 */
class ReplyToMeRefreshListener extends ProtocolListener {
    final ReplyToMeFragment owner;

    ReplyToMeRefreshListener(ReplyToMeFragment replyToMeFragment) {
        super();
        this.owner = replyToMeFragment;
    }

    public void onRefreshSucceed(ApiResponse apiResponse, List list) {
        super.onSuccess(apiResponse, list);
        if (!this.owner.isReleased()) {
            this.owner.addItems(list);
            this.owner.notifyDataChanged();
            if (10 != list.size()) {
                this.owner.removeScrollListener();
            }
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object obj) {
        onRefreshSucceed(apiResponse, (List) obj);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!this.owner.isReleased()) {
            this.owner.showFooter(false);
        }
        this.owner.refreshLoader = null;
    }
}

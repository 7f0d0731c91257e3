/*
 * Handles the first page for ReplyToMeFragment. It appends the page, turns on paging when the page
 * is full, and shows either the no-message text or the list. Errors show the empty layout, and
 * onFinish clears listLoader.
 */
package com.garnorio.m25258.community.user.message;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.StringRes;

import java.util.List;

/**
 * 加载回复列表
 */
class ReplyToMeLoadListener extends ProtocolListener {
    final ReplyToMeFragment owner;

    ReplyToMeLoadListener(ReplyToMeFragment replyToMeFragment) {
        super();
        this.owner = replyToMeFragment;
    }

    @Override
    public void onError(int i, String str) {
        super.onError(i, str);
        if (!this.owner.isReleased()) {
            this.owner.showEmptyLayout();
        }
    }

    /**
     * Skips all work once the owner is released. A page of exactly 10 adds the scroll listener for
     * more. An empty result shows the nodata_msg text; otherwise loading is hidden. Exceptions
     * from the owner's calls are printed and not rethrown.
     */
    public void onLoadSucceed(ApiResponse apiResponse, List list) {
        super.onSuccess(apiResponse, list);
        if (!this.owner.isReleased()) {
            try {
                this.owner.addItems(list);
                this.owner.notifyDataChanged();
                if (10 == list.size()) {
                    this.owner.addScrollListener();
                }
                if (this.owner.isDataEmpty()) {
                    this.owner.showMessage(this.owner.getString(StringRes.nodata_msg));
                } else {
                    this.owner.hideLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object obj) {
        onLoadSucceed(apiResponse, (List) obj);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.owner.listLoader = null;
    }
}

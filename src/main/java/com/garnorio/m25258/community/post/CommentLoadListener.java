/*
 * Handles a page of replies fetched for SubjectFloorFragment. On success it appends the replies
 * and redraws the list, unless the owner is released. If the page holds other than 10 items, it
 * removes the scroll listener so no further page is asked for. onFinish clears
 * owner.commentLoader, which lets the next scroll to the bottom send another request.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.List;

class CommentLoadListener extends ProtocolListener {
    final SubjectFloorFragment owner;

    CommentLoadListener(SubjectFloorFragment owner) {
        super();
        this.owner = owner;
    }

    public void onLoadSucceed(ApiResponse apiResponse, CommunityCommentBean st_common_discuss_story) {
        super.onSuccess(apiResponse, st_common_discuss_story);
        if (!this.owner.isReleased()) {
            List list = st_common_discuss_story.replies;
            this.owner.addItems(list);
            this.owner.notifyDataChanged();
            if (10 != list.size()) {
                this.owner.removeScrollListener();
            }
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object obj) {
        onLoadSucceed(apiResponse, (CommunityCommentBean) obj);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.owner.commentLoader = null;
    }
}

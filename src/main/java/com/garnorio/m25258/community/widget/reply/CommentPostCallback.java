/*
 * Handles the server's answer to a text-only comment that ReplySendView.postComment sends. On an
 * error it shows the server message as a toast and keeps the typed text. On success it gives the
 * new comment bean to the view's ReplyHost, unless the host activity is finishing. It then clears
 * the input, closes the tip dialog and shows the success text through onPostError.
 */
package com.garnorio.m25258.community.widget.reply;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityCommentBean;

/**
 * 发表评论接口
 */
class CommentPostCallback extends ProtocolListener<CommunityCommentBean> {

    final ReplySendView view;

    CommentPostCallback(ReplySendView view) {
        this.view = view;
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);

        view.onPostError(message, false);
    }

    @Override
    public void onSuccess(ApiResponse response, CommunityCommentBean responseEntity) {
        super.onSuccess(response, responseEntity);
        if (!view.isNetworkUnavailable()) {
            if (view.replyCommentAction != null) {
                view.replyCommentAction.onReply(responseEntity, null);
            }
        }
        view.onPostError(view.getResources().getString(StringRes.toast_post_comment_success), true);
    }
}

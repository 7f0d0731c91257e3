/*
 * Handles the server's answer to a reply aimed at one comment, and keeps the span that named the
 * target comment and user. On an error it shows the server message and keeps the text. On success
 * it clears the input and closes the tip dialog before the reply bean reaches the host.
 * CommentPostCallback does these steps in the opposite order.
 */
package com.garnorio.m25258.community.widget.reply;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;

/**
 * 回复评论
 */
class ReplyToCommentCallback extends ProtocolListener<CommunityReplyBean> {

    final ReplySendView view;
    final ReplyClickableSpan replyTo;

    ReplyToCommentCallback(ReplySendView view, ReplyClickableSpan replyClickableSpan) {
        this.view = view;
        this.replyTo = replyClickableSpan;
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);

        view.onPostError(message, false);
    }

    @Override
    public void onSuccess(ApiResponse response, CommunityReplyBean responseEntity) {
        super.onSuccess(response, responseEntity);
        view.onPostError(view.getResources().getString(StringRes.toast_post_comment_reply_success), true);

        if (!view.isNetworkUnavailable()) {
            if (view.replyCommentAction != null) {
                view.replyCommentAction.onReply(null, responseEntity);
                if (view.contentEditText != null) {
                    // Only when the host's reply mode is off is the same target handed back to the
                    // editor's onUserClick, with the comment id, user id and user name it had.
                    if (view.replyCommentAction == null || !view.replyCommentAction.isReplyEnabled()) {
                        view.contentEditText.onUserClick(replyTo.getCommentId(), replyTo.getUserId(), replyTo.getUserName());
                    }
                }
            }
        }
    }
}

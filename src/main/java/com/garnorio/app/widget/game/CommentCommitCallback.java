/*
 * Handles the server reply to a comment submitted from GameDetailCommentView. An error shows the
 * server's message. A success shows a confirmation toast and hands the saved CommentBean to the
 * view's actionListener. The finish step hides the loading indicator.
 */
package com.garnorio.app.widget.game;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.CommentBean;

class CommentCommitCallback extends ProtocolListener<CommentBean> {
    final GameDetailCommentView commentView;

    CommentCommitCallback(GameDetailCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onError(int code, String msg) {
        // Each callback first checks isActivityFinishing, so no toast or view change is made once
        // the host activity is closing.
        if (!commentView.isActivityFinishing()) {
            ToastUtils.showLongToast(commentView.getContext(), msg);
        }
    }

    @Override
    public void onSuccess(ApiResponse response, CommentBean responseData) {
        super.onSuccess(response, responseData);

        if (!commentView.isActivityFinishing()) {
            ToastUtils.showLongToast(commentView.getContext(), R.string.text_comment_commit_success);
            // 通知外界评论成功
            if (commentView.actionListener != null) {
                commentView.actionListener.onCommitCommentSuccess(responseData);
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!commentView.isActivityFinishing()) {
            commentView.dismissLoading();
        }
    }
}

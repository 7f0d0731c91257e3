/*
 * Forwards text and int code submitted from the comment dialog to
 * GameDetailCommentView.commitComment, which shows loading and posts the request.
 */
package com.garnorio.app.widget.game;

import com.garnorio.m25258.dialog.CommentSubmitCallback;

class CommentActionListener implements CommentSubmitCallback {
    final GameDetailCommentView commentView;

    CommentActionListener(GameDetailCommentView view) {
        commentView = view;
    }

    @Override
    public void onCommentSubmit(String cotent, int what) {
        commentView.commitComment(cotent, what);
    }
}

/*
 * Opens the comment dialog on click, but only when checkLoginOrPrompt returns true for the current
 * user; otherwise nothing opens here.
 */
package com.garnorio.app.widget.game;

import android.view.View;

import com.garnorio.m25258.login.UserManager;

class CommentClickListener implements View.OnClickListener {
    final GameDetailCommentView commentView;

    CommentClickListener(GameDetailCommentView view) {
        commentView = view;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().checkLoginOrPrompt())
            commentView.showCommentDialog();
    }
}

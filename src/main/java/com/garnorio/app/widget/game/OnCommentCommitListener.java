/*
 * Receives the CommentBean returned once a comment is submitted successfully.
 */
package com.garnorio.app.widget.game;

import com.garnorio.m25258.bean.CommentBean;

/**
 * Description:评论提交成功时的监听
 */
public interface OnCommentCommitListener {
    void onCommitCommentSuccess(CommentBean commentBean);
}

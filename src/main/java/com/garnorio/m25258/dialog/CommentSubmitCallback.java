/*
 * Receives the submitted comment text and its star count from the submit listener.
 */
package com.garnorio.m25258.dialog;

/**
 * 评论提交后调用的方法
 */
public interface CommentSubmitCallback {
    void onCommentSubmit(String content, int star);
}

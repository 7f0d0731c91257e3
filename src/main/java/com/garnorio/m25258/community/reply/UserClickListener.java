package com.garnorio.m25258.community.reply;

/**
 * 用户点击span的监听
 */
public interface UserClickListener {
    /**
     * 用户点击span的时候调用此处
     *
     * @param commentId 点击的Span所在的评论item的id
     * @param userId    点击的用户id
     * @param userName  点击的用户名称
     */
    void onUserClick(String commentId, String userId, String userName);
}

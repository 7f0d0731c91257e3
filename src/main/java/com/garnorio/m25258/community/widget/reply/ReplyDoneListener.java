package com.garnorio.m25258.community.widget.reply;

/**
 * 评论或回复完成的回调
 */
public interface ReplyDoneListener {

    /**
     * 评论或回复完成的回调
     */
    void onReplyDone();
}

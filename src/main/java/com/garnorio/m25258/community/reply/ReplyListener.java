package com.garnorio.m25258.community.reply;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityReplyBean;

/**
 * 评论监听
 */
public interface ReplyListener {
    /**
     * 评论指定主题/评论
     *
     * @param bean
     * @param parent
     */
    void onReply(CommunityCommentBean bean, CommunityReplyBean parent);
}

/*
 * Represents one reply under a comment, built either empty or from a reply JSON object of the kind
 * found inside a comment's replyList.
 */
package com.garnorio.community.bean;

import com.garnorio.pelrorel.util.StringUtils;

import org.json.JSONObject;

/**
 * 表示回复
 *
 */
public class CommunityReplyBean {

    /**
     * Creates content even here, so content is never null on any instance.
     */
    public CommunityReplyBean() {
        content = new CommunityContentBean();
    }

    /**
     * Maps each reply key to a field. Reply text goes into content.text, unlike the comment and
     * topic parsers, which append to the spannable.
     */
    public CommunityReplyBean(JSONObject jsonObject) {

        content = new CommunityContentBean();

        // 回复 ID
        replyId = StringUtils.nullToEmpty(jsonObject.optString("commentReplyId"));

        // 评论ID
        commentId = StringUtils.nullToEmpty(jsonObject.optString("comment_id"));

        time = jsonObject.optLong("replyTime");

        userId = StringUtils.nullToEmpty(jsonObject.optString("replyUserId"));

        userName = StringUtils.nullToEmpty(jsonObject.optString("replyUserName"));

        // 回复内容
        content.text = StringUtils.nullToEmpty(jsonObject.optString("replyContent"));

        // The replied-to user is stored as plain id and name strings rather than as a
        // CommunityUserBean.
        replyToUserId = StringUtils.nullToEmpty(jsonObject.optString("replyToUserId"));

        replyToUserName = StringUtils.nullToEmpty(jsonObject.optString("replyToUserName"));
    }

    /**
     * 评论的ID
     */
    public String commentId;

    /**
     * 回复ID
     */
    public String replyId;

    /**
     * 发布日期
     */
    public long time;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 发布回复的用户的姓名
     */
    public String userName;

    /**
     * 要回复的用户的ID
     */
    public String replyToUserId;

    /**
     * 要回复的用户的姓名
     */
    public String replyToUserName;

    /**
     * 内容
     */
    public CommunityContentBean content;
}

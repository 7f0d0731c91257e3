/*
 * Comment record, built either empty through the no-argument constructor for callers to fill, or
 * from JSON. From JSON, each string key is read with optString and passed through
 * StringUtils.nullToEmpty. VideoDetailActivity receives instances through onCommitCommentSuccess.
 */
package com.garnorio.m25258.bean;

import com.garnorio.pelrorel.util.StringUtils;

import org.json.JSONObject;

/**
 * <p/>
 * 评论数据bean对象
 * <p/>
 */
public class CommentBean {

    /**
     * ID
     */
    public String id;

    /**
     * 用户昵称
     */
    public String userName;

    /**
     * 用户头像url地址
     */

    public String userIcon;

    /**
     * 内容
     */

    public String content;

    /**
     * 提交时间
     */
    public long submitDate;

    /**
     * 回复内容
     */

    public String replyContent;

    /**
     * 游戏id
     */
    public String packageId;

    /**
     * 视频id
     */
    public String videoId;

    /**
     * Leaves every String null and submitDate at 0.
     */
    public CommentBean() {

    }

    public CommentBean(JSONObject jsonObject) {

        id = StringUtils.nullToEmpty(jsonObject.optString("id"));

        userName = StringUtils.nullToEmpty(jsonObject.optString("userName"));

        userIcon = StringUtils.nullToEmpty(jsonObject.optString("userIcon"));

        // The text comes from the key "comment", not "content".
        content = StringUtils.nullToEmpty(jsonObject.optString("comment"));

        // A missing or non-numeric "submitDate" reads as 0.
        submitDate = jsonObject.optLong("submitDate");

        replyContent = StringUtils.nullToEmpty(jsonObject.optString("replyContent"));

        packageId = StringUtils.nullToEmpty(jsonObject.optString("packageId"));

        videoId = StringUtils.nullToEmpty(jsonObject.optString("videoId"));

    }
}

/*
 * Turns one comment JSON object into a bean, handling several response shapes by trying
 * alternative key names in a fixed order. The nested content, user, reply list and picture list
 * are created first and then filled. The text goes into the content spannable, and the author's id
 * goes into both userId and a CommunityUserBean. Each reply object becomes a CommunityReplyBean,
 * and each picture string becomes a CommunityMediaBean.
 */
package com.garnorio.community.bean;

import com.garnorio.pelrorel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表示评论
 *
 */
public class CommunityCommentBean {
    /**
     * Allocates the nested objects before any parsing, so later steps can append or add to them
     * without null checks.
     */
    public CommunityCommentBean(JSONObject jsonObject) {

        content = new CommunityContentBean();
        user = new CommunityUserBean();
        replies = new ArrayList<>();
        pics = new ArrayList<>();

        commentId = StringUtils.nullToEmpty(jsonObject.optString("commentId"));
        // Uses "replyContent" when present, otherwise "commentContent"; the text is appended to
        // the spannable and content.text is left unset.
        if (jsonObject.has("replyContent")) {
            content.spannable.append(StringUtils.nullToEmpty(jsonObject.optString("replyContent")));
        } else {
            content.spannable.append(StringUtils.nullToEmpty(jsonObject.optString("commentContent")));
        }
        // Tries createTime, then commentTime, then replyTime; when none of them is present,
        // optLong yields 0.
        if (jsonObject.has("createTime")) {
            time = jsonObject.optLong("createTime");
        } else if (jsonObject.has("commentTime")) {
            time = jsonObject.optLong("commentTime");
        } else {
            time = jsonObject.optLong("replyTime");
        }
        // Read once into a local, so the same id lands in both userId and user.userId.
        String sUserId = "";
        if (jsonObject.has("userId")) {
            sUserId = StringUtils.nullToEmpty(jsonObject.optString("userId"));
        } else {
            sUserId = StringUtils.nullToEmpty(jsonObject.optString("commentUserId"));
        }
        userId = sUserId;
        praiseCount = jsonObject.optInt("praiseCount");
        replyCount = jsonObject.optInt("replyCount");
        topicId = StringUtils.nullToEmpty(jsonObject.optString("topicId"));

        if (jsonObject.has("floor")) {
            floor = StringUtils.nullToEmpty(jsonObject.optString("floor"));
        } else {
            floor = StringUtils.nullToEmpty(jsonObject.optString("commentFloor"));
        }
        hasPraise = jsonObject.optBoolean("has_praise");
        // Only the integer 1 marks a deleted comment; 0, other numbers or a missing key give
        // false.
        deleted = jsonObject.optInt("is_delete") == 1;

        user.userId = sUserId;
        if (jsonObject.has("userIcon")) {
            user.icon = StringUtils.nullToEmpty(jsonObject.optString("userIcon"));
        } else {
            user.icon = StringUtils.nullToEmpty(jsonObject.optString("commentUserIcon"));
        }
        if (jsonObject.has("authorName")) {
            user.username = StringUtils.nullToEmpty(jsonObject.optString("authorName"));
        } else {
            user.username = StringUtils.nullToEmpty(jsonObject.optString("commentUserName"));
        }
        // The display name copies username, so both show the same text.
        user.displayName = user.username;

        // 回复列表
        JSONArray jsonArrayReplies = jsonObject.optJSONArray("replyList");
        if (jsonArrayReplies != null) {
            for (int i = 0; i < jsonArrayReplies.length(); i++) {
                JSONObject item = jsonArrayReplies.optJSONObject(i);
                // Entries that are not JSON objects are skipped instead of producing empty
                // replies.
                if (item != null) {
                    CommunityReplyBean reply = new CommunityReplyBean(item);
                    replies.add(reply);
                }
            }
        }

        // 获取包含的图片列表
        JSONArray jsonArrayPics = null;
        // The first present key among myReplyContentPicsList, picList and replyToMeContentPicsList
        // wins; if the chosen value is not an array, no pictures are added.
        if (jsonObject.has("myReplyContentPicsList")) {
            jsonArrayPics = jsonObject.optJSONArray("myReplyContentPicsList");
        } else if (jsonObject.has("picList")) {
            jsonArrayPics = jsonObject.optJSONArray("picList");
        } else {
            jsonArrayPics = jsonObject.optJSONArray("replyToMeContentPicsList");
        }
        if (jsonArrayPics != null) {
            for (int i = 0; i < jsonArrayPics.length(); i++) {
                CommunityMediaBean mediaBean = new CommunityMediaBean();
                String mediaFile = jsonArrayPics.optString(i);
                // Each entry is a single URL, so the normal, large and preview addresses are all
                // the same string.
                mediaBean.mediaFile = mediaFile;
                mediaBean.mediaFileLarge = mediaFile;
                mediaBean.mediaFilePreview = mediaFile;
                pics.add(mediaBean);
            }
        }
    }

    /**
     * 评论ID
     */
    public String commentId;

    /**
     * 发布日期
     */
    public long time;

    /**
     * 用户ID
     */
    public String userId;

    /**
     * 赞的个数
     */
    public int praiseCount;

    /**
     * 回复数量
     */
    public int replyCount;

    /**
     * 回复的主题
     */
    public String topicId;

    /**
     * 楼层
     */
    public String floor;

    /**
     * 评论内容
     */
    public CommunityContentBean content;

    /**
     * 用户信息
     */
    public CommunityUserBean user;

    /**
     * 回复列表
     */
    public List replies;

    /**
     * 包含的图片
     */
    public List pics;

    /**
     * 是否点赞了
     */
    public boolean hasPraise;

    /**
     * 是否已经被删除了
     */
    public boolean deleted;
}

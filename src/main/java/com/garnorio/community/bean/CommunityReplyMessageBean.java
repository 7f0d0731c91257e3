/*
 * Turns one reply notification JSON object into a bean. The constructor allocates the content,
 * picture and user holders and copies the flat fields. It then lets the numeric replyType rewrite
 * the title or the target text, builds a circle only when a name is given, and maps the picture
 * URLs into CommunityMediaBean entries.
 */
package com.garnorio.community.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表示回复消息
 *
 */
public class CommunityReplyMessageBean {

    public CommunityReplyMessageBean(JSONObject jsonObject) {

        replyToMeTarget = new CommunityContentBean();
        replyToMe = new CommunityContentBean();
        pics = new ArrayList<>();
        replyUser = new CommunityUserBean();

        id = jsonObject.optString("id");
        replyFrom = jsonObject.optString("reply_from");
        replyTo = jsonObject.optString("reply_to");
        myReplyToUserName = jsonObject.optString("myReplyToUserName");
        topicId = jsonObject.optString("topicId");
        replyId = jsonObject.optString("replyId");
        // replyId and replyIdAlt come from two different keys and are never merged.
        replyIdAlt = jsonObject.optString("reply_id");
        replyTime = jsonObject.optLong("replyTime");
        replyToMeTarget.text = jsonObject.optString("replyToMeTargetContent");
        // replyToMeContent is preferred; myReplyContent is used only when that key is absent.
        if (jsonObject.has("replyToMeContent")) {
            replyToMe.text = jsonObject.optString("replyToMeContent");
        } else {
            replyToMe.text = jsonObject.optString("myReplyContent");
        }
        subjectTitle = jsonObject.optString("subject_title");

        // Without a replyType key, or with a value other than 1 or 2, the replyType field stays
        // null and the title and target text keep their earlier values.
        if (jsonObject.has("replyType")) {
            final int replyType = jsonObject.optInt("replyType");
            // Type 1 becomes "subject_comment" and always overwrites subjectTitle with
            // myReplyToContent, even when that key is absent. Type 2 becomes "comment_reply" and
            // changes only the target text.
            if (replyType == 1) {
                // 评论
                this.replyType = "subject_comment";
                // 回复帖子则将标题替换为 myReplyToContent
                subjectTitle = jsonObject.optString("myReplyToContent");

            } else if (replyType == 2) {
                // 回复
                this.replyType = "comment_reply";
                // 回复评论，则替换被回复的评论内容
                if (jsonObject.has("myReplyToContent")) {
                    // For type 2, myReplyToContent wins when present; otherwise the target keeps
                    // the replyToMeTargetContent value read earlier.
                    replyToMeTarget.text = jsonObject.optString("myReplyToContent");
                } else {
                    replyToMeTarget.text = jsonObject.optString("replyToMeTargetContent");
                }

            }
        }
        // circle stays null when circleName is absent, so readers must check it; when it is built,
        // only its name is set.
        if (jsonObject.has("circleName")) {
            circle = new CommunityCircleBean();
            circle.circleName = jsonObject.optString("circleName");
        }
        // 获取包含的图片列表
        JSONArray jsonArrayPics = null;
        // replyToMeContentPics is preferred over myReplyContentPics; a non-array value adds no
        // pictures.
        if (jsonObject.has("replyToMeContentPics")) {
            jsonArrayPics = jsonObject.optJSONArray("replyToMeContentPics");
        } else {
            jsonArrayPics = jsonObject.optJSONArray("myReplyContentPics");
        }
        if (jsonArrayPics != null) {
            for (int i = 0; i < jsonArrayPics.length(); i++) {
                CommunityMediaBean mediaBean = new CommunityMediaBean();
                // Each entry is one URL, used for the normal, large and preview addresses alike.
                mediaBean.mediaFile = jsonArrayPics.optString(i);
                mediaBean.mediaFileLarge = jsonArrayPics.optString(i);
                mediaBean.mediaFilePreview = jsonArrayPics.optString(i);
                pics.add(mediaBean);
            }
        }
        replyUser.userId = jsonObject.optString("replyUserId");
        replyUser.username = jsonObject.optString("replyUserName");
        replyUser.displayName = jsonObject.optString("replyUserName");
        replyUser.icon = jsonObject.optString("replyUserIcon");
        // Only the integer 1 marks a deletion, for the reply and its parent alike.
        replyDeleted = jsonObject.optInt("reply_delete_flag") == 1;
        parentDeleted = jsonObject.optInt("parent_delete_flag") == 1;
    }

    // ID
    public String id;

    /**
     * 回复来源
     */
    public String replyFrom;

    /**
     * 回复目标
     */
    public String replyTo;

    public String myReplyToUserName;

    /**
     * 类型
     */
    public String replyType;

    /**
     * 帖子ID
     */
    public String topicId;

    /**
     * 回复ID
     */
    public String replyId;

    /**
     * 另一个 reply id
     */
    public String replyIdAlt;

    /**
     * 回复时间
     */
    public long replyTime;

    /**
     * 主题标题
     */
    public String subjectTitle;

    /**
     * 回复的目标
     */
    public CommunityContentBean replyToMeTarget;

    /**
     * 回复的内容
     */
    public CommunityContentBean replyToMe;

    /**
     * 发布回复的用户
     */
    public CommunityUserBean replyUser;

    /**
     * 专区
     */
    public CommunityCircleBean circle;

    /**
     * 包含的照片列表
     */
    public List pics;

    // 是否已被删除
    public boolean replyDeleted;

    public boolean parentDeleted;
}

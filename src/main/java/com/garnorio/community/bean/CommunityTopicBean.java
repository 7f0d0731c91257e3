/*
 * Turns one post JSON object into a bean with its content, author, circle and picture list. The
 * constructor copies the flat fields, builds the author and circle from the same object, and
 * collects the picture URLs. It then recomputes resType from whether any pictures were found,
 * keeping the value as sent only when it is 2.
 */
package com.garnorio.community.bean;

import com.garnorio.pelrorel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表示帖子
 *
 */
public class CommunityTopicBean {

    public CommunityTopicBean(JSONObject jsonObject) {

        content = new CommunityContentBean();
        author = new CommunityUserBean();
        pics = new ArrayList<>();

        topicId = StringUtils.nullToEmpty(jsonObject.optString("topicId"));
        title = StringUtils.nullToEmpty(jsonObject.optString("title"));
        // Body text is appended to the spannable; content.text stays unset.
        content.spannable.append(StringUtils.nullToEmpty(jsonObject.optString("content")));
        resType = jsonObject.optInt("resType");
        subjectCover = StringUtils.nullToEmpty(jsonObject.optString("subject_cover"));
        praiseCount = jsonObject.optInt("praiseCount");
        replyCount = jsonObject.optInt("replyCount");
        lastUpdateTime = jsonObject.optLong("last_update_datetime");
        createTime = jsonObject.optLong("createTime");
        authorId = StringUtils.nullToEmpty(jsonObject.optString("authorId"));
        // Each flag is true only for the integer 1; missing keys give false.
        elite = jsonObject.optInt("is_elite") == 1;
        top = jsonObject.optInt("is_top") == 1;
        globalTop = jsonObject.optInt("is_global_top") == 1;
        hasPraise = jsonObject.optBoolean("has_praise");

        // The circle carries only a name and an id, so its counts and cover stay null.
        circle = new CommunityCircleBean();
        circle.circleName = StringUtils.nullToEmpty(jsonObject.optString("circleName"));
        circle.circleId = StringUtils.nullToEmpty(jsonObject.optString("circleId"));

        // The author id is read from the same authorId key as the authorId field, so the two
        // match.
        author = new CommunityUserBean();
        author.userId = StringUtils.nullToEmpty(jsonObject.optString("authorId"));
        author.username = StringUtils.nullToEmpty(jsonObject.optString("authorName"));
        author.displayName = author.username;
        author.icon = StringUtils.nullToEmpty(jsonObject.optString("userIcon"));

        // 获取包含的图片列表
        JSONArray jsonArrayPics = null;
        // picList is preferred over picsList; a missing or non-array value leaves pics empty.
        if (jsonObject.has("picList")) {
            jsonArrayPics = jsonObject.optJSONArray("picList");
        } else {
            jsonArrayPics = jsonObject.optJSONArray("picsList");
        }
        if (jsonArrayPics != null) {
            for (int i = 0; i < jsonArrayPics.length(); i++) {
                CommunityMediaBean mediaBean = new CommunityMediaBean();
                String sMediaFile = jsonArrayPics.optString(i);
                // One URL per entry fills all three address fields.
                mediaBean.mediaFile = sMediaFile;
                mediaBean.mediaFileLarge = sMediaFile;
                mediaBean.mediaFilePreview = sMediaFile;
                pics.add(mediaBean);
            }
        }
        // Any resType other than 2 is recomputed from the pictures. For example, a sent 0 with
        // three pictures becomes 1, and a sent 1 with none becomes 0, while 2 is kept even without
        // a video URL.
        if (2 != resType) {
            if (pics.isEmpty()) {
                resType = 0;
            } else {
                resType = 1;
            }
        }
        // The video address is read last and does not affect resType.
        videoUrl = jsonObject.optString("videoFileUrl");
    }


    /**
     * 帖子ID
     */
    public String topicId;

    /**
     * 帖子标题
     */
    public String title;

    /**
     * 帖子内容
     */
    public CommunityContentBean content;

    /**
     * 帖子类型 0.普通帖 1.图文帖 2.视频帖
     */
    public int resType;

    /**
     * 视频封面
     */
    public String subjectCover;

    /**
     * 赞的个数
     */
    public int praiseCount;

    /**
     * 回复个数
     */
    public int replyCount;

    /**
     * 最后一次改动日期
     */
    public long lastUpdateTime;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 作者ID
     */
    public String authorId;

    /**
     * 作者信息
     */
    public CommunityUserBean author;

    /**
     * 是否精华
     */
    public boolean elite;

    /**
     * 是否本圈置顶
     */
    public boolean top;

    /**
     * 是否全局置顶
     */
    public boolean globalTop;

    /**
     * 是否已经点赞
     */
    public boolean hasPraise;

    /**
     * 所属专区
     */
    public CommunityCircleBean circle;

    /**
     * 包含的图片
     */
    public List pics;

    // 视频地址
    public String videoUrl;
}

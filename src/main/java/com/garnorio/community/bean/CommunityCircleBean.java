/*
 * Holds a board's id, name, cover, counts and owning app, filled either field by field or from a
 * JSON object whose key names vary between responses. Equality goes by circleId alone, and the
 * class also has a static instance field and references to a fragment and a tag view.
 */
package com.garnorio.community.bean;

import com.garnorio.pelrorel.util.StringUtils;
import com.garnorio.m25258.community.post.SubjectListFragment;
import com.garnorio.m25258.community.view.TagItemView;

import org.json.JSONObject;

/**
 * 表示专区
 *
 */
public class CommunityCircleBean {

    /**
     * Leaves every field unset; the topic and reply-message parsers fill only the fields they
     * have.
     */
    public CommunityCircleBean() {

    }

    /**
     * 全局共享的专区实例
     */
    public static CommunityCircleBean instance;

    /**
     * 专区主题界面
     */
    public SubjectListFragment detail;

    /**
     * 引用的tagView
     */
    public TagItemView tagView;

    /**
     * ID
     */
    public String circleId;

    /**
     * 名称
     */
    public String circleName;

    /**
     * 图标
     */
    public String cover;

    /**
     * 内容数量
     */
    public String subjectCount;

    /**
     * 今日发布
     */
    public String subjectTodayCount;

    /**
     * 专区所属应用的ID
     */
    public String appId;

    /**
     * 专区所属应用的标题
     */
    public String appTitle;

    /**
     * 缓存用的更新时间
     */
    public long updateTime;

    /**
     * Two beans are equal when their circleId strings match, whatever their other fields; any
     * non-bean argument falls back to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CommunityCircleBean) {
            CommunityCircleBean bean = (CommunityCircleBean) o;
            return bean.circleId.equals(circleId);
        }
        return super.equals(o);
    }

    public CommunityCircleBean(JSONObject jsonObject) {

        cover = StringUtils.nullToEmpty(jsonObject.optString("section_cover"));
        subjectCount = StringUtils.nullToEmpty(jsonObject.optString("subject_count"));
        subjectTodayCount = StringUtils.nullToEmpty(jsonObject.optString("subject_today_count"));
        appId = StringUtils.nullToEmpty(jsonObject.optString("app_id"));
        appTitle = StringUtils.nullToEmpty(jsonObject.optString("app_title"));

        // Prefers the "id" key and reads "circleid" only when "id" is absent, so a response with
        // both uses "id".
        if (jsonObject.has("id")) {
            circleId = StringUtils.nullToEmpty(jsonObject.optString("id"));
        } else {
            circleId = StringUtils.nullToEmpty(jsonObject.optString("circleid"));
        }
        if (jsonObject.has("name")) {
            circleName = StringUtils.nullToEmpty(jsonObject.optString("name"));
        } else {
            circleName = StringUtils.nullToEmpty(jsonObject.optString("circleName"));
        }
        // Runs after the "section_cover" read above and replaces that value, so cover ends up
        // holding the "cover" key.
        cover = StringUtils.nullToEmpty(jsonObject.optString("cover"));
    }
}

package com.garnorio.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示专区
 *
 */
public class CommunityBoardBean {

    /**
     * 专区ID
     */
    public int id;

    /**
     * 封面
     */
    public String cover;

    /**
     * 标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subtitle;

    /**
     * 累计帖子数目
     */
    public int subjectCount;

    /**
     * 今日帖子数目
     */
    public int todayCount;

    /**
     * 图标
     */
    public String iconUrl;

    /**
     * 跳转链接
     */
    public String link;

    /**
     * 包含的帖子列表项
     */
    public List subjects;

    /**
     * 包含的标签列表
     */
    public List tags;

    /** 缓存用的更新时间 */
    public long updateTime;

    /**
     * Both lists start empty, so callers can add to them without null checks.
     */
    public CommunityBoardBean() {
        subjects = new ArrayList<>();
        tags = new ArrayList<>();
    }

    /**
     * Shows only the id, e.g. "id:7".
     */
    @Override
    public String toString() {
        return "id:" + id;
    }
}

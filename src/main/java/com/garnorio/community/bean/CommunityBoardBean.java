/*
 * Holds one board's display data and, in the same object, the fields of a queued video post
 * upload. Its only behaviour is setting up the lists in the constructor and an id-only toString.
 */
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

    // 以下字段是本地表 poster_upload 的一行（排队中的视频帖子，见 PostDao）

    /** 内容 */
    public String content;

    /** 视频文件路径 */
    public String video;

    /** 图片(封面)路径 */
    public List<String> pictures = new ArrayList<>();

    /** 圈子id */
    public String sectionId;

    /** 圈子名称 */
    public String sectionName;

    /** 上传阶段：0插入,1预检,2视频,3图片,4表单,5成功,6暂停 */
    public int stage;

    /** 上传进度 */
    public int progress;

    /** 视频分块记录 */
    public List<CommunityRecordBean> parts = new ArrayList<>();

    /** 创建时间(秒) */
    public long createTime;

    /**
     * Creates both raw lists up front, so subjects and tags are empty rather than null on a new
     * instance.
     */
    public CommunityBoardBean() {
        subjects = new ArrayList<>();
        tags = new ArrayList<>();
    }

    @Override
    public String toString() {
        // Prints only the id, for example "id:12", so two beans with the same id print alike.
        return "id:" + id;
    }
}

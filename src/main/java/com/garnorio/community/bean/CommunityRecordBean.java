package com.garnorio.community.bean;

/**
 * 表示浏览记录
 *
 */
public class CommunityRecordBean {

    /**
     * 地址
     */
    public String url;

    /**
     * 名称
     */
    public String name;

    /**
     * 备注
     */
    public String remark;

    /**
     * 数量
     */
    public int count;

    /**
     * 日期
     */
    public long time;
}

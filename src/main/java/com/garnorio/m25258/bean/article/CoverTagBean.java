package com.garnorio.m25258.bean.article;

/**
 * 文章标签
 */
public class CoverTagBean {

    /**
     * 标签名称
     */
    public String tag;
}

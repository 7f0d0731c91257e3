/*
 * Holds a video category used for sorting and filtering. Each JSON-built bean carries, in
 * sortOptions, three child SortFilterBeans with ids "1", "2" and "3". The children come from the
 * no-arg constructor, so their own lists stay empty and nothing recurses.
 */
package com.garnorio.m25258.bean.video;

import com.garnorio.pelrorel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 视频分类排序过滤实体类
 */
public class SortFilterBean {

    /**
     * ID
     */
    public String id;

    /**
     * 封面地址
     */
    public String cover;

    /**
     * 名称
     */
    public String name;

    /**
     * 排序的方式
     */
    public int sortType;

    /**
     * 标志位
     */
    public int flag;

    /**
     * 保存排序的选项
     */
    public List sortOptions = new ArrayList();

    public SortFilterBean() {
    }

    public SortFilterBean(JSONObject jsonObject) {
        id = StringUtils.nullToEmpty(jsonObject.optString("id"));
        name = StringUtils.nullToEmpty(jsonObject.optString("name"));
        cover = StringUtils.nullToEmpty(jsonObject.optString("cover"));
        addSortOptions();
    }

    /**
     * 将每个分类都来一遍排序分类
     */
    private void addSortOptions() {
        // Appends without clearing, so each call adds three entries; a bean built from JSON and
        // then given selectAll holds six.
        SortFilterBean sortOption = new SortFilterBean();
        sortOption.id = "1";
        sortOption.name = "最新";
        sortOptions.add(sortOption);
        sortOption = new SortFilterBean();
        sortOption.id = "2";
        sortOption.name = "最热";
        sortOptions.add(sortOption);
        sortOption = new SortFilterBean();
        sortOption.id = "3";
        sortOption.name = "评分";
        sortOptions.add(sortOption);
    }

    /**
     * 选择全部
     */
    public void selectAll() {
        // sortType otherwise stays 0; this sets it to 1 and renames the bean before appending the
        // options.
        sortType = 1;
        name = "全部";
        addSortOptions();
    }
}

/*
 * Category parsed from the snake_case keys "category_id", "category_slug" and "category_name";
 * each missing key reads as an empty string.
 */
package com.garnorio.m25258.bean;

import org.json.JSONObject;

public class CategoryBean {

    /**
     * 分类的ID
     */
    public String categoryId;

    /**
     * 分类的Slug
     */
    public String categorySlug;

    /**
     * 分类的名称
     */
    public String categoryName;

    public CategoryBean(JSONObject jsonObject) {
        categoryId = jsonObject.optString("category_id");
        categorySlug = jsonObject.optString("category_slug");
        categoryName = jsonObject.optString("category_name");
    }
}

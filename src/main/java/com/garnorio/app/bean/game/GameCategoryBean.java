/*
 * Holds one game category parsed from a JSON object, with one public field per key. The
 * constructor reads every text value with optString and passes it through StringUtils.nullToEmpty,
 * reads packageCount as an int, and stores the "str" key under the field text. No field is derived
 * from another, so all fields are final in value once construction finishes.
 */
package com.garnorio.app.bean.game;

import com.garnorio.pelrorel.util.StringUtils;

import org.json.JSONObject;

/**
 * 游戏分类实体类
 */
public class GameCategoryBean {

    public String id;
    public String name;
    public String slug;
    public String platformType;
    public String ordering;
    public String parentId;
    public String subtitle;
    public String icon;
    public String mpttLft;
    public String mpttRgt;
    public String treeId;
    public String mpttLevel;
    public String isHidden;
    public String siteId;
    public String resourcesCount;
    public String deleteFlag;
    public String isLeaf;
    public String categoryFlag;
    public String contentTypeId;
    public String contentObject;
    /**
     * This is the only numeric field, filled with optInt, so a missing or non-numeric packageCount
     * gives 0.
     */
    public int packageCount;
    public String childrenNames;
    /**
     * Filled from the JSON key "str", not "text", so a payload that carries only "text" does not
     * populate it.
     */
    public String text;

    /**
     * The JSONObject must be non-null, since every line calls a method on it. The tree fields
     * mpttLft, mpttRgt, treeId and mpttLevel stay strings, as do isHidden, isLeaf and deleteFlag,
     * so a numeric or boolean JSON value arrives as text; for example, true becomes "true".
     */
    public GameCategoryBean(JSONObject jsonObject) {
        id = StringUtils.nullToEmpty(jsonObject.optString("id"));
        name = StringUtils.nullToEmpty(jsonObject.optString("name"));
        slug = StringUtils.nullToEmpty(jsonObject.optString("slug"));
        platformType = StringUtils.nullToEmpty(jsonObject.optString("platformType"));
        ordering = StringUtils.nullToEmpty(jsonObject.optString("ordering"));
        parentId = StringUtils.nullToEmpty(jsonObject.optString("parentId"));
        subtitle = StringUtils.nullToEmpty(jsonObject.optString("subtitle"));
        icon = StringUtils.nullToEmpty(jsonObject.optString("icon"));
        mpttLft = StringUtils.nullToEmpty(jsonObject.optString("mpttLft"));
        mpttRgt = StringUtils.nullToEmpty(jsonObject.optString("mpttRgt"));
        treeId = StringUtils.nullToEmpty(jsonObject.optString("treeId"));
        mpttLevel = StringUtils.nullToEmpty(jsonObject.optString("mpttLevel"));
        isHidden = StringUtils.nullToEmpty(jsonObject.optString("isHidden"));
        siteId = StringUtils.nullToEmpty(jsonObject.optString("siteId"));
        resourcesCount = StringUtils.nullToEmpty(jsonObject.optString("resourcesCount"));
        deleteFlag = StringUtils.nullToEmpty(jsonObject.optString("deleteFlag"));
        isLeaf = StringUtils.nullToEmpty(jsonObject.optString("isLeaf"));
        categoryFlag = StringUtils.nullToEmpty(jsonObject.optString("categoryFlag"));
        contentTypeId = StringUtils.nullToEmpty(jsonObject.optString("contentTypeId"));
        contentObject = StringUtils.nullToEmpty(jsonObject.optString("contentObject"));
        packageCount = jsonObject.optInt("packageCount");
        childrenNames = StringUtils.nullToEmpty(jsonObject.optString("childrenNames"));
        text = StringUtils.nullToEmpty(jsonObject.optString("str"));
    }
}

/*
 * Holds one navigation channel record read from a JSON object: the constructor copies twenty-one
 * camelCase keys into public String fields, and nothing else here changes them. Every value,
 * including ordering, counts and the tree position fields, is kept as text rather than converted
 * to a number. A missing key yields an empty string, since org.json's optString falls back to "".
 */
package com.garnorio.app.bean.game;

import org.json.JSONObject;

/**
 * 导航频道实体类
 */
public class ChannelBean {

    public String id;
    public String name;
    public String slug;
    public String ordering;
    public String parentId;
    public String icon;
    public String cover;
    public String summary;
    public String status;
    public String releasedDatetime;
    public String updatedDatetime;
    public String createdDatetime;
    public String mpttLft;
    public String mpttRgt;
    public String treeId;
    public String mpttLevel;
    public String isHidden;
    public String siteId;
    public String resourcesCount;
    public String contentType;
    public String limitChannel;

    /**
     * Each key is read with optString, so this constructor never leaves a field null. Numeric JSON
     * values arrive in their string form; for example, ordering 3 becomes "3".
     */
    public ChannelBean(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        slug = jsonObject.optString("slug");
        ordering = jsonObject.optString("ordering");
        parentId = jsonObject.optString("parentId");
        icon = jsonObject.optString("icon");
        cover = jsonObject.optString("cover");
        summary = jsonObject.optString("summary");
        status = jsonObject.optString("status");
        releasedDatetime = jsonObject.optString("releasedDatetime");
        updatedDatetime = jsonObject.optString("updatedDatetime");
        createdDatetime = jsonObject.optString("createdDatetime");
        mpttLft = jsonObject.optString("mpttLft");
        mpttRgt = jsonObject.optString("mpttRgt");
        treeId = jsonObject.optString("treeId");
        mpttLevel = jsonObject.optString("mpttLevel");
        isHidden = jsonObject.optString("isHidden");
        siteId = jsonObject.optString("siteId");
        resourcesCount = jsonObject.optString("resourcesCount");
        contentType = jsonObject.optString("contentType");
        limitChannel = jsonObject.optString("limitChannel");
    }

}

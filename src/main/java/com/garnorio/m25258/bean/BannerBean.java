/*
 * Banner entry parsed from JSON with optString, so each missing key reads as an empty string. Most
 * fields come from keys with the same name; objectValue comes from the key "object", and extra is
 * left unset.
 */
package com.garnorio.m25258.bean;

import org.json.JSONObject;

public class BannerBean {

    /**
     * 标题
     */
    public String title;

    /**
     * 图片地址
     */
    public String cover;

    /**
     * 类型
     */
    public String contentType;

    /**
     * 对象id
     */
    public String objectId;

    /**
     * Not read by the constructor, so it stays null unless a caller sets it.
     */
    public String extra;

    /**
     * 连接地址
     */
    public String pageUrl;

    /**
     * 对象
     */
    public String objectValue;

    public BannerBean(JSONObject jsonObject) {

        title = jsonObject.optString("title");

        cover = jsonObject.optString("cover");

        contentType = jsonObject.optString("contentType");

        objectId = jsonObject.optString("objectId");

        pageUrl = jsonObject.optString("pageUrl");

        // The JSON key is "object", not "objectValue".
        objectValue = jsonObject.optString("object");

    }
}

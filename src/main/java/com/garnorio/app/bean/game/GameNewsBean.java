/*
 * Holds a news item linked to a game package. The summary constructor first reads the snake_case
 * keys; this constructor then overwrites the inherited download fields from camelCase keys and
 * reads the news fields. As a result, the camelCase values win whenever both forms are present.
 */
package com.garnorio.app.bean.game;

import org.json.JSONObject;

/**
 * 游戏新闻实体类
 */
public class GameNewsBean extends GameSummaryBean {

    /**
     * 新闻id
     */
    public String newsId;

    /**
     * 新闻标题
     */
    public String newsTitle;

    /**
     * 新闻概要
     */
    public String newsSummary;

    /**
     * 新闻封面
     */
    public String newsCover;

    /**
     * 新闻URL
     */
    public String newsUrl;

    /**
     * 新闻分享URL
     */
    public String shareUrl;

    /**
     * 新闻分类名称
     */
    public String newsCategoryName;

    /**
     * 新闻发布时间
     */
    public long releasedTime;

    /**
     * packageId
     */
    public String packageId;

    /**
     * 新闻内容
     */
    public String newsContent;

    public GameNewsBean(JSONObject jsonObject) {
        super(jsonObject);
        // These assignments run after super, and optString and optInt return "" or 0 for absent
        // keys. So a payload lacking packageName replaces the value read from package_name with
        // "".
        appId = jsonObject.optString("packageId");
        iconUrl = jsonObject.optString("packageTitle");
        filePath = jsonObject.optString("packageIcon");
        progress = jsonObject.optInt("downloadCount");
        packageName = jsonObject.optString("packageName");
        versionCode = jsonObject.optInt("versionCode");
        name = jsonObject.optString("downloadUrl");
        totalSize = jsonObject.optInt("packageSize");

        newsId = jsonObject.optString("news_id");
        newsTitle = jsonObject.optString("news_title");
        newsSummary = jsonObject.optString("news_summary");
        newsCover = jsonObject.optString("news_cover");
        newsUrl = jsonObject.optString("news_url");
        shareUrl = jsonObject.optString("share_url");
        newsCategoryName = jsonObject.optString("category_name");
        // optLong gives 0 when released_datetime is missing or cannot be read as a number.
        releasedTime = jsonObject.optLong("released_datetime");
        packageId = jsonObject.optString("package_id");
        newsContent = jsonObject.optString("newsContent");
    }
}

/*
 * Extends the game summary with detail-page data. The superclass constructor first fills the
 * download and summary fields from the same JSON object, then this class adds text fields and two
 * lists. tagList is built as Strings from the "tag_list" array, while tagsList keeps the separate
 * "tags_list" key as raw text. screenshots holds ScreenshotBean objects built from
 * "screenshot_list".
 */
package com.garnorio.app.bean.game;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏信息实体类
 */
public class GameInfoBean extends GameSummaryBean {

    /**
     * TAB切换的状态
     */
    public String tabStatus;

    /**
     * 根分类链接
     */
    public String rootCategorySlug;

    /**
     * 截屏列表
     */
    public List screenshots;

    /**
     * 详细描述
     */
    public String detailDescription;

    /**
     * tag
     */
    public List tagList;

    /**
     * 发布时间
     */
    public String releasedTime;

    /**
     * 支持的语言
     */
    public String supportedLanguages;

    /**
     * tagsList，标签列表
     */
    public String tagsList;

    /**
     * 分享URL
     */
    public String shareUrl;

    /**
     * 适配信息
     */
    public String adaptedInformation;

    public GameInfoBean(JSONObject jsonObject) {
        super(jsonObject);
        // Both lists are created before any parsing, so they are empty rather than null when their
        // arrays are absent.
        tagList = new ArrayList();
        screenshots = new ArrayList();
        tabStatus = jsonObject.optString("tab_status");
        rootCategorySlug = jsonObject.optString("root_category_slug");
        // The "description" key is stored in detailDescription.
        detailDescription = jsonObject.optString("description");
        releasedTime = jsonObject.optString("released_datetime");
        supportedLanguages = jsonObject.optString("supported_languages");
        tagsList = jsonObject.optString("tags_list");
        JSONArray tagArrayJsonArray = jsonObject.optJSONArray("tag_list");
        adaptedInformation = jsonObject.optString("adapted_information");
        if (tagArrayJsonArray != null) {
            // The try sits inside the loop, so an element that throws is skipped and the remaining
            // tags are still read.
            for (int i = 0; i < tagArrayJsonArray.length(); i++) {
                try {
                    String tag = tagArrayJsonArray.getString(i);
                    tagList.add(tag);
                } catch (Exception e) {
                }
            }
        }
        shareUrl = jsonObject.optString("share_url");
        JSONArray screenshotJsonArray = jsonObject.optJSONArray("screenshot_list");
        if (screenshotJsonArray != null) {
            for (int i = 0; i < screenshotJsonArray.length(); i++) {
                try {
                    // getJSONObject throws for an element that is not an object, such as a bare
                    // string. That entry is dropped, and later screenshots are still added.
                    JSONObject screenshotObject = screenshotJsonArray.getJSONObject(i);
                    ScreenshotBean screenshotBean = new ScreenshotBean(screenshotObject);
                    screenshots.add(screenshotBean);
                } catch (Exception e) {
                }
            }
        }
    }
}

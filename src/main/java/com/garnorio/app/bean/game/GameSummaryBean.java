/*
 * Turns a game summary JSON object into a DownloadTaskBean, inheriting its download fields. The
 * constructor writes JSON values into inherited fields by a fixed mapping: title into iconUrl,
 * icon into filePath, download_url into name, download_count into progress and commentCount into
 * errorCode. It also sets url to "apk". Subclasses call this constructor first and may then
 * overwrite those inherited fields.
 */
package com.garnorio.app.bean.game;

import com.garnorio.pelrorel.util.StringUtils;
import com.garnorio.m25258.bean.DownloadTaskBean;

import org.json.JSONObject;

/**
 * 游戏摘要实体类
 */
public class GameSummaryBean extends DownloadTaskBean {

    public String extra;

    /**
     * 游戏摘要
     */
    public String summary;

    /**
     * 包名
     */
    public String packageName;

    /**
     * 版本名称
     */
    public String versionName;

    /**
     * 版本号
     */
    public int versionCode;

    /**
     * 最新版本id
     */
    public String latestVersionId;

    /**
     * 小封面
     */
    public String smallCover;

    /**
     * 属性标识
     */
    public String propertyFlag;

    /**
     * 下载的类型
     */
    public String downloadType;

    /**
     * 标准分类名称
     */
    public String categoryName;

    /**
     * 封面地址
     */
    public String packageCover;

    /**
     * 主题封面地址
     */
    public String topicCover;

    /**
     * 星星平均值
     */
    public String starsAverage;

    /**
     * 星星的int值
     */
    public float starsAverageInt;

    /**
     * IOS游戏大小
     */
    public String iosPackageSize;

    /**
     * IOS游戏ID
     */
    public String iosShopAppId;

    /**
     * Assigns nothing, so url does not receive the "apk" marker that the JSON constructor sets.
     */
    public GameSummaryBean() {
    }

    public GameSummaryBean(JSONObject jsonObject) {
        appId = StringUtils.nullToEmpty(jsonObject.optString("app_id"));
        filePath = StringUtils.nullToEmpty(jsonObject.optString("icon"));
        iconUrl = StringUtils.nullToEmpty(jsonObject.optString("title"));
        progress = jsonObject.optInt("download_count");
        // Read as a long, so sizes beyond the int range are kept; a missing key gives 0.
        totalSize = jsonObject.optLong("download_size");
        name = StringUtils.nullToEmpty(jsonObject.optString("download_url"));
        summary = StringUtils.nullToEmpty(jsonObject.optString("summary"));
        packageName = StringUtils.nullToEmpty(jsonObject.optString("package_name"));
        versionName = StringUtils.nullToEmpty(jsonObject.optString("version_name"));
        versionCode = jsonObject.optInt("version_code");
        latestVersionId = StringUtils.nullToEmpty(jsonObject.optString("latest_version_id"));
        smallCover = StringUtils.nullToEmpty(jsonObject.optString("small_cover"));
        propertyFlag = StringUtils.nullToEmpty(jsonObject.optString("property_flag"));
        downloadType = StringUtils.nullToEmpty(jsonObject.optString("download_type"));
        categoryName = StringUtils.nullToEmpty(jsonObject.optString("standard_category_name"));
        packageCover = StringUtils.nullToEmpty(jsonObject.optString("packageCover"));
        topicCover = StringUtils.nullToEmpty(jsonObject.optString("topicCover"));
        starsAverage = StringUtils.nullToEmpty(jsonObject.optString("stars_average"));
        // parseFloat throws on the empty string that optString returns for a missing
        // stars_average_int, and on any non-numeric text; the catch then leaves starsAverageInt at
        // 0.0f. For "4.5" the field becomes 4.5f.
        try {
            starsAverageInt = Float.parseFloat(jsonObject.optString("stars_average_int"));
        } catch (Exception e) {
        }
        iosPackageSize = StringUtils.nullToEmpty(jsonObject.optString("ios_package_size"));
        iosShopAppId = StringUtils.nullToEmpty(jsonObject.optString("ios_shop_app_id"));
        errorCode = jsonObject.optInt("commentCount");
        // A fixed marker set regardless of input; VideoDetailBean puts "mp4" in the same inherited
        // field.
        url = "apk";
    }
}

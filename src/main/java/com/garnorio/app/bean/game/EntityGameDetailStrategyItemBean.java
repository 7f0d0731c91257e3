/*
 * Holds one evaluation list entry, read from a server JSON object and passed between Android
 * components as a Parcelable. The JSON constructor fills every field with optString or optLong, so
 * a missing key gives an empty string or 0 instead of throwing. writeToParcel writes the fields in
 * a fixed order, and the creator has to read them back in exactly that order.
 */
package com.garnorio.app.bean.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 评测(钻石)列表条目
 * The JSON keys are the news keys GameNewsBean reads for the same article.
 */
public class EntityGameDetailStrategyItemBean implements Parcelable {

    public static final Parcelable.Creator CREATOR = new StrategyItemBeanCreator();

    /**
     * 评测id
     */
    public String id;

    /**
     * 标题
     */
    public String title;

    /**
     * 摘要
     */
    public String summary;

    /**
     * 封面
     */
    public String cover;

    /**
     * 详情页地址
     */
    public String url;

    /**
     * 分享地址
     */
    public String shareUrl;

    /**
     * 分类名称
     */
    public String categoryName;

    /**
     * 发布时间
     */
    public long releasedTime;

    /**
     * 对应游戏id
     */
    public String packageId;

    /**
     * Leaves every string null and releasedTime 0.
     */
    public EntityGameDetailStrategyItemBean() {
    }

    public EntityGameDetailStrategyItemBean(JSONObject jsonObject) {
        id = jsonObject.optString("news_id");
        title = jsonObject.optString("news_title");
        summary = jsonObject.optString("news_summary");
        cover = jsonObject.optString("news_cover");
        url = jsonObject.optString("news_url");
        shareUrl = jsonObject.optString("share_url");
        categoryName = jsonObject.optString("category_name");
        // A missing or non-numeric released_datetime gives 0.
        releasedTime = jsonObject.optLong("released_datetime");
        packageId = jsonObject.optString("package_id");
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Same order as StrategyItemBeanCreator reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(cover);
        dest.writeString(url);
        dest.writeString(shareUrl);
        dest.writeString(categoryName);
        // releasedTime is the only long, and it sits between categoryName and packageId; reading
        // it as a string or out of place would shift every field after it.
        dest.writeLong(releasedTime);
        dest.writeString(packageId);
    }
}

/*
 * Maps a video JSON object onto DownloadTaskBean: id goes into appId, cover into filePath, nameZh
 * into iconUrl and fileUrl into name. Both constructors set url to "mp4". Screenshots here are
 * plain address strings, unlike the ScreenshotBean objects used for games.
 */
package com.garnorio.m25258.bean.video;

import com.garnorio.pelrorel.util.StringUtils;
import com.garnorio.m25258.bean.DownloadTaskBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频详细信息
 */
public class VideoDetailBean extends DownloadTaskBean {

    /**
     * 文件地址
     */
    public String fileUrl;

    public String subtitle;

    /**
     * 摘要介绍
     */
    public String summary;

    /**
     * 演员
     */
    public String actor;

    /**
     * 片长
     */
    public String mins;

    /**
     * 当前的视频类型
     */
    public int videoType;

    /**
     * 清晰度
     */
    public String resolution;

    /**
     * 观看次数
     */
    public String lookCount;

    /**
     * 电影标签
     */
    public String categoryText;

    /**
     * 电影详细描述
     */
    public String detailDescription;

    /**
     * 评分
     */
    public String grade;

    /**
     * 年份
     */
    public String years;

    /**
     * 地域
     */
    public String area;

    public String extra;

    /**
     * 截图列表
     */
    public List screenshots;

    public VideoDetailBean() {
        url = "mp4";
    }

    public VideoDetailBean(JSONObject jsonObject) {
        appId = StringUtils.nullToEmpty(jsonObject.optString("id"));
        filePath = StringUtils.nullToEmpty(jsonObject.optString("cover"));
        iconUrl = StringUtils.nullToEmpty(jsonObject.optString("nameZh"));
        summary = StringUtils.nullToEmpty(jsonObject.optString("summary"));
        // This value does not last: the later fileSize read overwrites totalSize, so the final
        // size comes from fileSize, or is 0 when that key is missing.
        totalSize = jsonObject.optLong("size");
        actor = StringUtils.nullToEmpty(jsonObject.optString("actor"));
        mins = StringUtils.nullToEmpty(jsonObject.optString("mins"));
        // 地址
        fileUrl = StringUtils.nullToEmpty(jsonObject.optString("fileUrl"));
        // name mirrors fileUrl, so both hold the same address after construction.
        name = fileUrl;
        // 大小
        totalSize = jsonObject.optInt("fileSize");
        // 播放量
        lookCount = StringUtils.nullToEmpty(jsonObject.optString("lookCount"));
        // 标签
        categoryText = StringUtils.nullToEmpty(jsonObject.optString("categoryText"));
        // 简介
        detailDescription = StringUtils.nullToEmpty(jsonObject.optString("description"));
        // 评分
        grade = StringUtils.nullToEmpty(jsonObject.optString("grade"));
        // 年份
        years = StringUtils.nullToEmpty(jsonObject.optString("years"));
        // 清晰度
        resolution = StringUtils.nullToEmpty(jsonObject.optString("resolution"));
        // 地域
        area = StringUtils.nullToEmpty(jsonObject.optString("area"));
        // 评论数
        errorCode = jsonObject.optInt("commentCount");
        // 当前的类型
        videoType = jsonObject.optInt("videoType");

        // The inherited description receives the video type as text; for example, videoType 2
        // gives "2" and a missing key gives "0".
        description = String.valueOf(videoType);

        url = "mp4";

        // 截图列表
        screenshots = new ArrayList();
        JSONArray jsonArray = jsonObject.optJSONArray("screenshots");
        if (jsonArray != null) {
            // One try wraps the whole loop, so the first element that throws ends parsing and only
            // the screenshots read before it are kept.
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // This local url shadows the inherited field, which keeps "mp4".
                    String url = StringUtils.nullToEmpty(jsonArray.getString(i));
                    screenshots.add(url);
                }
            } catch (Exception e) {
            }
        }
    }
}

/*
 * A video bean for article covers: after the video constructor fills filePath from "cover", this
 * replaces it with "smallCover" and stores "bigCover".
 */
package com.garnorio.m25258.bean.article;

import com.garnorio.m25258.bean.video.VideoDetailBean;

import org.json.JSONObject;

/**
 * 视频
 */
public class CoverVideoBean extends VideoDetailBean {

    /**
     * 大封面
     */
    public String bigCover;

    public CoverVideoBean(JSONObject jsonObject) {
        super(jsonObject);
        bigCover = jsonObject.optString("bigCover");
        filePath = jsonObject.optString("smallCover");
    }
}

/*
 * Holds a video's description text and cover address, each copied with optString from the
 * same-named JSON key.
 */
package com.garnorio.m25258.bean.video;

import org.json.JSONObject;

/**
 * 视频描述信息
 */
public class VideoDescBean {

    /**
     * 视频描述内容
     */
    public String description;

    /**
     * 封面
     */
    public String cover;

    public VideoDescBean(JSONObject jsonObject) {
        cover = jsonObject.optString("cover");
        description = jsonObject.optString("description");
    }
}

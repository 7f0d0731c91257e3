/*
 * Adds no fields or behavior; all parsing happens in the VideoDetailBean constructor it calls.
 */
package com.garnorio.m25258.bean.video;

import org.json.JSONObject;

/**
 * 视频列表条目
 * An item of the video lists; read with the same keys as VideoDetailBean, which the list's users
 * cast it to.
 */
public class VideoBean extends VideoDetailBean {

    public VideoBean(JSONObject jsonObject) {
        super(jsonObject);
    }
}

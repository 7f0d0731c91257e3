/*
 * Holds the normal, large and preview addresses of one attachment image, filled from JSON keys or
 * set directly by other parsers.
 */
package com.garnorio.community.bean;

import com.garnorio.pelrorel.util.StringUtils;

import org.json.JSONObject;

/**
 * 表示附件
 *
 */
public class CommunityMediaBean {

    /**
     * Leaves all three addresses null; the comment, topic and reply-message parsers then set them.
     */
    public CommunityMediaBean() {

    }

    public CommunityMediaBean(JSONObject jsonObject) {
        mediaFile = StringUtils.nullToEmpty(jsonObject.optString("media_file"));
        mediaFileLarge  = StringUtils.nullToEmpty(jsonObject.optString("media_file_large"));
        mediaFilePreview  = StringUtils.nullToEmpty(jsonObject.optString("media_file_preview"));
    }

    /**
     * 图片的地址
     */
    public String mediaFile;

    /**
     * 大图的地址
     */
    public String mediaFileLarge;

    /**
     * 预览图片的地址
     */
    public String mediaFilePreview;
}

/*
 * Site record parsed from JSON. Each of its five string keys ("id", "name", "code", "siteId",
 * "status") is read with optString and then passed through StringUtils.nullToEmpty.
 */
package com.garnorio.m25258.bean;

import com.garnorio.pelrorel.util.StringUtils;

import org.json.JSONObject;

public class SiteBean {

    /**
     * ID,唯一标识
     */
    public String id;

    /**
     * 名称
     */
    public String name;

    /**
     * 编号
     */
    public String code;

    /**
     * 站点id
     */
    public String siteId;

    /**
     * 状态
     */
    public String status;

    /**
     * Keys match the field names one to one.
     */
    public SiteBean(JSONObject jsonObject) {
        id = StringUtils.nullToEmpty(jsonObject.optString("id"));

        name = StringUtils.nullToEmpty(jsonObject.optString("name"));

        code = StringUtils.nullToEmpty(jsonObject.optString("code"));

        siteId = StringUtils.nullToEmpty(jsonObject.optString("siteId"));

        status = StringUtils.nullToEmpty(jsonObject.optString("status"));
    }
}

package com.garnorio.m25258.bean;

import com.garnorio.pelrorel.util.StringUtils;
import com.garnorio.app.bean.game.GameSummaryBean;

import org.json.JSONObject;

public class AppUpdateBean extends GameSummaryBean {


    /**
     *  更新前Apk的版本号
     */
    public int oldVersionCode;

    /**
     *  更新前Apk版本名称
     */
    public String oldVersionName;

    /**
     *  更新日志时间
     */
    public long releasedTime;

    /**
     *  更新的日志记录
     */
    public String updatesLog;

    /**
     * The game's own fields come from GameSummaryBean; the old-version, time and log fields are
     * read here. A missing number reads as 0.
     */
    public AppUpdateBean(JSONObject jsonObject){
        super(jsonObject);
        this.oldVersionName=jsonObject.optString("old_version_name");
        this.oldVersionCode = jsonObject.optInt("old_version_code");
        this.releasedTime = jsonObject.optLong("released_datetime");
        this.updatesLog = StringUtils.nullToEmpty(jsonObject.optString("updates_log"));
    }
}

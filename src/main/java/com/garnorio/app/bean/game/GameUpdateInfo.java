/*
 * Parses one client update answer into public fields. Every key is read with an opt method, so a
 * missing string becomes empty and a missing number becomes 0; a missing mustUpdateFlag therefore
 * reads as 0.
 */
package com.garnorio.app.bean.game;

import org.json.JSONObject;

/**
 * 客户端更新信息 (common.clientversion.checkUpdates).
 */
public class GameUpdateInfo {
    public String downloadUrl;
    public String iconUrl;
    public String packageName;
    public long totalSize;
    public int versionCode;
    public String versionName;
    public String whatsNew;
    /**
     * 1 = the update is required.
     */
    public int mustUpdateFlag;

    public GameUpdateInfo(JSONObject json) {
        downloadUrl = json.optString("downloadUrl");
        iconUrl = json.optString("iconUrl");
        packageName = json.optString("packageName");
        totalSize = json.optLong("totalSize");
        versionCode = json.optInt("versionCode");
        versionName = json.optString("versionName");
        whatsNew = json.optString("whatsNew");
        mustUpdateFlag = json.optInt("mustUpdateFlag");
    }
}

/*
 * Holds the three image addresses of one screenshot, each copied from the same-named JSON key with
 * optString.
 */
package com.garnorio.app.bean.game;

import org.json.JSONObject;

/**
 * 截屏实体类
 */
public class ScreenshotBean {

    public String large;
    public String preview;
    public String url;

    public ScreenshotBean(JSONObject jsonObject) {
        large = jsonObject.optString("large");
        preview = jsonObject.optString("preview");
        url = jsonObject.optString("url");
    }
}

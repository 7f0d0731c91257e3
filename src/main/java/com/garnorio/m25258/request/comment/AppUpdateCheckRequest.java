package com.garnorio.m25258.request.comment;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.m25258.bean.AppUpdateBean;
import com.garnorio.m25258.nav.InstalledAppManager;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 检查应用更新
 *
 */
public class AppUpdateCheckRequest extends ApiRequest {

    /**
     * Resets the stored "request" flag; writeCacheTime sets it again once a check response has
     * been parsed.
     */
    public static void clearCacheTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(AppUpdateCheckRequest.class.getName(), Context.MODE_PRIVATE);
        pref.edit().putBoolean("request", false).commit();
    }

    public static void writeCacheTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(AppUpdateCheckRequest.class.getName(), Context.MODE_PRIVATE);
        pref.edit().putBoolean("request", true).commit();
    }

    @Override
    protected Object parseData(String data) {
        return parseResult(data);
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        // The installed-app list is turned into one JSON string and sent as a single parameter.
        String jo = InstalledAppManager.getInstance(context).getInstalledJson().toString();
        map.put("apps_json", jo);
    }

    /**
     * Only records that a check finished; the parsed result is always null.
     */
    protected AppUpdateBean parseResult(String data) {
        writeCacheTime(context);
        return null;
    }

    @Override
    public String getResultKey() {
        return "content.app.checkUpdates";
    }

    /**
     * Builds a request with no context and no listener.
     */
    protected AppUpdateCheckRequest() {
        super(null, null);
    }
}

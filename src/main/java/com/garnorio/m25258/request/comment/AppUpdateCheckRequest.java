/*
 * Asks the server for updates to the installed apps. prepareParams sends the installed-app JSON
 * from InstalledAppManager as "apps_json", and parseData builds one AppUpdateBean for each element
 * of the returned array. Before parsing, parseResult sets a "request" flag in a private
 * SharedPreferences file named after this class. clearCacheTime resets that flag to false, so
 * callers can tell whether a check has finished since the last reset.
 */
package com.garnorio.m25258.request.comment;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.m25258.bean.AppUpdateBean;
import com.garnorio.m25258.nav.InstalledAppManager;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检查应用更新
 *
 */
public class AppUpdateCheckRequest extends ApiRequest {

    public static void clearCacheTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(AppUpdateCheckRequest.class.getName(), Context.MODE_PRIVATE);
        // commit writes synchronously, so the reset is already on disk when this returns.
        pref.edit().putBoolean("request", false).commit();
    }

    public static void writeCacheTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(AppUpdateCheckRequest.class.getName(), Context.MODE_PRIVATE);
        pref.edit().putBoolean("request", true).commit();
    }

    /**
     * The updates found, one AppUpdateBean a game whose server version is newer than the
     * installed one.
     */
    @Override
    protected Object parseData(String data) throws JSONException {
        // Runs first so the flag is set even if the array parsing below throws.
        parseResult(data);
        List updates = new ArrayList();
        JSONArray array = new JSONArray(data);
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws JSONException for a non-object element, which aborts the whole
            // list.
            updates.add(new AppUpdateBean(array.getJSONObject(i)));
        }
        return updates;
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        String jo = InstalledAppManager.getInstance(context).getInstalledJson().toString();
        map.put("apps_json", jo);
    }

    /**
     * Only records that a check finished; parseData builds the result.
     */
    protected AppUpdateBean parseResult(String data) {
        writeCacheTime(context);
        return null;
    }

    @Override
    public String getResultKey() {
        return "content.app.checkUpdates";
    }

    public AppUpdateCheckRequest(Context context, ProtocolListener listener) {
        super(context, listener);
    }

    /**
     * Builds a request with no context and no listener.
     */
    protected AppUpdateCheckRequest() {
        super(null, null);
    }
}

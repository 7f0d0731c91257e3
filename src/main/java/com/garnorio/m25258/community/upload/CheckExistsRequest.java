/*
 * Asks the server which file MD5s it already holds. The constructor's MD5 list is sent as one
 * comma-separated parameter, and the JSON array reply becomes a map from MD5 to server file ID,
 * delivered asynchronously through the ProtocolListener.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiConfig;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.m25258.nav.ObjectPair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来检查文件MD5是不是存在在服务器上
 */
public class CheckExistsRequest extends ApiRequest {
    private List md5List;

    public CheckExistsRequest(Context context, List list, ProtocolListener listener) {
        super(context, listener);
        md5List = list;
    }

    @Override
    protected Object parseData(String str) throws JSONException {
        // Only entries with a usable file_id go into the map: an empty id, or the literal text
        // null or NULL, is skipped. A later entry with the same MD5 overwrites an earlier one.
        HashMap callbacks = new HashMap();
        JSONArray path = new JSONArray(str);
        JSONObject item;
        for (int i = 0; i < path.length(); ++i) {
            item = path.getJSONObject(i);
            String fileMd5 = item.optString("file_md5");
            String fileId = item.optString("file_id");
            if (!TextUtils.isEmpty(fileId) && !fileId.equals("null") && !fileId.equals("NULL")) {
                callbacks.put(fileMd5, fileId);
            }
        }
        return new ObjectPair(200, callbacks);
    }

    @Override
    protected void prepareParams(Map map) {
        // Commas go only between items, so [a, b, c] gives a,b,c. A null or empty list sends an
        // empty string, and each element is cast to String.
        StringBuilder builder = new StringBuilder();
        int i = 0;
        if (md5List != null) {
            for (; i < md5List.size(); ++i) {
                builder.append((String) md5List.get(i));
                if (i < md5List.size() - 1) {
                    builder.append(',');
                }
            }
        }
        map.put("file_md5s", builder.toString());
    }

    @Override
    public String processUrl(String url) {
        // The url argument is ignored; the address is always the configured server host plus a
        // fixed path.
        return ApiConfig.serverHost("http://upload.host.example") + "/api/file/checkExists";
    }

    @Override
    public String getResultKey() {
        return "v3.file.checkExists";
    }

    @Override
    protected boolean isAsync() {
        return true;
    }

 }

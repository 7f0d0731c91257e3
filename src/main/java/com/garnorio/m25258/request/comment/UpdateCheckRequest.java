/*
 * Asks the server for client version update info and returns it as a single GameUpdateInfo built
 * from the response object.
 */
package com.garnorio.m25258.request.comment;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.bean.game.GameUpdateInfo;
import com.garnorio.app.request.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏更新信息
 *
 */
public class UpdateCheckRequest extends ApiRequest {

    public UpdateCheckRequest(Context context, ProtocolListener listener) {
        super(context, listener);
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseUpdateInfo(data);
    }

    /**
     * A body that is not a JSON object makes the JSONObject constructor throw JSONException, which
     * parseData passes on.
     */
    protected GameUpdateInfo parseUpdateInfo(String data) throws JSONException {
        return new GameUpdateInfo(new JSONObject(data));
    }

    @Override
    public String getResultKey() {
        return "common.clientversion.checkUpdates";
    }
}

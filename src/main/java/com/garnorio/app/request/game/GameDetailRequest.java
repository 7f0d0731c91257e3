/*
 * Requests the detail of one game by its packageId. prepareParams adds the id kept from the
 * constructor, and parseDetail builds a GameInfoBean from the response object.
 */
package com.garnorio.app.request.game;

import android.content.Context;

import com.garnorio.app.bean.game.GameInfoBean;
import com.garnorio.app.request.ApiRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailRequest extends ApiRequest {

    private String packageId;

    public GameDetailRequest(Context c, String packageId, ProtocolListener listener) {
        super(c, listener);
        this.packageId = packageId;
    }

    @Override
    public String getResultKey() {
        return "content.game.detail";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseDetail(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("packageId", packageId);
    }

    /**
     * 解析App详情
     */
    protected GameInfoBean parseDetail(String d) throws JSONException {
        // Unlike the list requests, there is no isEmptyOrInvalid check here, so an empty or
        // non-object string throws JSONException out of parseData.
        JSONObject jObj = new JSONObject(d);

        return new GameInfoBean(jObj);
    }
}

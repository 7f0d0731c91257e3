/*
 * Fetches the ads for one ad place. prepareParams adds the place id under "adv_place", and
 * parseData turns the response array into BannerBean objects, each tagged with a position string.
 */
package com.garnorio.m25258.request.comment;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.BannerBean;
import com.garnorio.app.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取广告位广告列表
 *
 */
public class AdvListRequest extends ApiRequest {

    /**
     * Sent as "adv_place"; it is public, so callers may change it before the request is sent.
     */
    public String placeId;

    public AdvListRequest(Context context, String placeId, ProtocolListener listener) {
        super(context, listener);
        this.placeId = placeId;
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseAdvList(data);
    }

    @Override
    protected void prepareParams(Map map) {
        super.prepareParams(map);
        map.put("adv_place", placeId);
    }

    @Override
    public String getResultKey() {
        return "common.adv.list";
    }

    /**
     * A blank or non-array body makes the JSONArray constructor throw JSONException, which passes
     * up through parseData.
     */
    protected List parseAdvList(String data) throws JSONException {
        List list = new ArrayList();
        JSONArray arr = new JSONArray(data);
        for (int i = 0; i < arr.length(); i++) {
            BannerBean bannerBean = new BannerBean(arr.optJSONObject(i));
            try {
                // Positions are 1-based: the element at i = 0 gets extra "<first event id>_1". Any
                // exception here, such as having no event id to read, is swallowed, and the bean
                // is still added with extra untouched.
                int index = i + 1;
                bannerBean.extra = eventIds.get(0) + "_" + index;
            } catch (Exception e) {
            }
            list.add(bannerBean);
        }
        return list;
    }
}

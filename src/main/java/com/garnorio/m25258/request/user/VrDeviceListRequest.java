/*
 * Loads the whole VR device list as SiteBean objects in one request.
 */
package com.garnorio.m25258.request.user;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.SiteBean;
import com.garnorio.app.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * VR设备列表 请求接口
 *
 */
public class VrDeviceListRequest extends PagedRequest {

    public VrDeviceListRequest(Context context, ProtocolListener listener) {
        // Page 1 with Integer.MAX_VALUE as the page size asks for the whole list at once.
        super(context, 1, Integer.MAX_VALUE, listener);
    }

    @Override
    protected Object parseData(String data) throws JSONException {
        return parseVrDevices(data);
    }

    @Override
    public String getResultKey() {
        return "common.vrdevice.list";
    }

    /**
     * The body is not checked for emptiness: an empty body makes the JSONArray constructor throw
     * JSONException, and so does a non-object element in getJSONObject.
     */
    protected List parseVrDevices(String data) throws JSONException {
        List list = new ArrayList();
        JSONArray arr = new JSONArray(data);
        for (int i = 0; i < arr.length(); i++) {
            list.add(new SiteBean(arr.getJSONObject(i)));
        }
        return list;
    }
}

package com.garnorio.pelrorel.http;

import com.a.a.a.a_2;
import com.a.a.a.ad;
import com.a.a.a.g;
import com.a.a.a.w;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Shared holder of the base URL, content key, debug flag and header callback. Every protocol reads
 * these through getInstance.
 */
public class ApiClient {

    protected static ApiClient instance;
    protected static ad client;

    // header 设置回调
    protected HeaderMapListener headerCallback;

    protected a_2 httpClient;
    protected String baseUrl = "";
    protected boolean debug;
    protected String baseContentKey = "";

    public ApiClient(){
        httpClient = new a_2();
        // client is static, so constructing another ApiClient replaces the instance used by all of
        // them.
        client = new ad();
    }

    public static ApiClient getInstance() {
        // Created once, under the class lock.
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    /**
     * Headers are rebuilt from the callback before every request. With no callback set, this call
     * adds none.
     */
    private void applyHeaders() {
        HashMap headerMap = new HashMap();
        if (headerCallback != null) {
            headerCallback.addHeaderMap(headerMap);
        }

        Set keys = headerMap.keySet();
        String key;
        // The update clause runs after each key is read, so every map entry is passed once.
        for (Iterator iterator = keys.iterator(); iterator.hasNext(); httpClient.a(key,
                (String) headerMap.get(key))) {
            key = (String) iterator.next();
        }
    }

    public void request(String url, w params, boolean async,
                               g responder) {
        applyHeaders();
        // async picks client; otherwise httpClient handles the call.
        if (async) {
            client.a(url, params, responder);
        } else {
            httpClient.a(url, params, responder);
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseContentKey() {
        return baseContentKey;
    }

    public void setBaseContentKey(String baseContentKey) {
        this.baseContentKey = baseContentKey;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public void setOnAddHeaderAction(HeaderMapListener listener) {
        headerCallback = listener;
    }
}

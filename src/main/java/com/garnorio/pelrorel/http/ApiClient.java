/*
 * Process-wide HTTP entry point that wraps an asynchronous and a synchronous client and copies
 * caller-supplied headers onto both before every request. It also keeps the base URL, debug flag
 * and parameter key that protocols read when building requests. getInstance lazily creates one
 * shared instance under a class lock.
 */
package com.garnorio.pelrorel.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ApiClient {

    protected static ApiClient instance;
    protected static SyncHttpClient client;

    // header 设置回调
    protected HeaderMapListener headerCallback;

    protected AsyncHttpClient httpClient;
    protected String baseUrl = "";
    protected boolean debug;
    protected String baseContentKey = "";

    public ApiClient(){
        httpClient = new AsyncHttpClient();
        // The synchronous client is static, so each construction replaces the one shared by all
        // instances.
        client = new SyncHttpClient();
    }

    public static ApiClient getInstance() {
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    private void applyHeaders() {
        HashMap headerMap = new HashMap();
        // Headers are rebuilt from the listener on every call; with no listener the map stays
        // empty and nothing is added.
        if (headerCallback != null) {
            headerCallback.addHeaderMap(headerMap);
        }

        Set keys = headerMap.keySet();
        String key;
        // The loop's update clause adds each header to the asynchronous client after the body adds
        // it to the synchronous one.
        for (Iterator iterator = keys.iterator(); iterator.hasNext(); httpClient.addHeader(key,
                (String) headerMap.get(key))) {
            key = (String) iterator.next();
            client.addHeader(key, (String) headerMap.get(key));
        }
    }

    public void request(String url, RequestParams params, boolean async,
                               AsyncHttpResponseHandler responder) {
        // Headers are applied before a client is chosen, so both carry the current set.
        applyHeaders();
        if (async) {
            client.post(url, params, responder);
        } else {
            httpClient.post(url, params, responder);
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

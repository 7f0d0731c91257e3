/*
 * Writes the server address, the response content key, debug off and a per-request header into the
 * ApiClient singleton. Every host written in code goes through serverHost, so one system property
 * can redirect them all.
 */
package com.garnorio.app.request;

import android.content.Context;

import com.garnorio.pelrorel.http.ApiClient;
import com.garnorio.pelrorel.http.HeaderMapListener;

import java.util.HashMap;

/**
 * 接口配置：服务器地址、参数键名和请求头
 */
public class ApiConfig {
    // 系统属性：内容服务器地址（如 http://127.0.0.1:8080），没有时用应用自己的主机
    public static final String SERVER_PROPERTY = "m25258.server";

    /**
     * @param host 代码中写明的主机，如 http://upload.example
     * @return 设置的服务器地址，没有设置时返回host
     */
    public static String serverHost(String host) {
        return System.getProperty(SERVER_PROPERTY, host);
    }

    public static void initProtocolConfig(Context context) {
        ApiClient client = ApiClient.getInstance();
        client.setBaseUrl(serverHost("http://api.gamecenter.example") + "/api");
        client.setBaseContentKey("data");
        client.setDebug(false);
        client.setOnAddHeaderAction(new HeaderMapListener() {
            @Override
            public void addHeaderMap(HashMap map) {
                map.put("device_type", "android");
            }
        });
    }
}

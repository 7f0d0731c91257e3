/*
 * A web page activity that catches links whose host is "m25258" before the base WebView handling
 * sees them. Such links are always consumed. When the normalized scheme is "download_app", the
 * query parameters are URL-decoded and a download task is queued to a path that DownloadManager
 * builds from the app name. Other links fall through to the base class, and request headers carry
 * "device_type" set to "android".
 */
package com.garnorio.m25258.app;

import android.text.TextUtils;
import android.webkit.WebView;

import com.garnorio.pelrorel.app.WebViewActivity;
import com.garnorio.pelrorel.util.UrlUtils;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.download2.DownloadManager;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 处理自定义scheme链接的网页
 *
 */
public class AppSchemeWebActivity extends WebViewActivity {

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        boolean overrided = handleSchemeUrl(url);
        if (!overrided) {
            overrided = super.shouldOverrideUrl(view, url);
        }
        return overrided;
    }

    /**
     * 处理自定义sheme路由
     *
     * @param url The url to load.
     * @return 拦截返回true，否则返回false
     */
    private boolean handleSchemeUrl(String url) {
        boolean result = false;
        String host = UrlUtils.getUrlHost(url);
        // host判断
        if (host.equals("m25258")) {
            // 获取scheme
            String scheme = UrlUtils.normalizeUrl(url);
            // 获取参数
            HashMap params = UrlUtils.parseQueryParams(url);
            //判断是否是下载包
            if (!TextUtils.isEmpty(scheme) && scheme.equals("download_app")) {
                // Each parameter goes through decodeUrlParam, which returns the raw value if
                // decoding throws.
                final String name = decodeUrlParam((String) params.get("apkName"));
                String pkg = decodeUrlParam((String) params.get("pkgName"));
                String apk = decodeUrlParam((String) params.get("url"));
                String icon = decodeUrlParam((String) params.get("iconUrl"));
                String size = decodeUrlParam((String) params.get("size"));
                // A missing or non-numeric size leaves sizeL at 0 instead of stopping the
                // download.
                long sizeL = 0;
                try {
                    sizeL = Long.valueOf(size);
                } catch (Exception e) {
                }
                // 拼接保存的位置
                String path = DownloadManager.getInstance(this).getFilePath(this, name, "apk");
                // 下载
                MyApplication.addDownloadTask(name, pkg, apk, icon, path, "", sizeL, "apk");
            }
            // Any "m25258" link is marked as handled even when its scheme is not download_app, so
            // the WebView never loads it.
            result = true;
        }
        return result;
    }

    /**
     * 解码url中的参数
     *
     * @return
     */
    private String decodeUrlParam(String str) {
        String result = str;
        try {
            // The one-argument decode uses the platform default charset. If it throws, for example
            // on null input, the original string is returned unchanged.
            result = URLDecoder.decode(str);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public HashMap getRequestHeaders() {
        // A new map is built on every call and holds only the device_type header.
        HashMap result = new HashMap();
        result.put("device_type", "android");
        return result;
    }
}

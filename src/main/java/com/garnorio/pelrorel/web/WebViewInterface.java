package com.garnorio.pelrorel.web;

import android.webkit.WebView;

import java.util.HashMap;

public interface WebViewInterface {

    /**
     * Extra headers for the load in loadContent. Null means load without extra headers.
     */
    HashMap getRequestHeaders();

    /**
     * @return true for break process, false for continue process
     */
    boolean shouldOverrideUrl(WebView view, String url);

}

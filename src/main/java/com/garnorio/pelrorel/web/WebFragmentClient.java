/*
 * A WebViewClient that lets the fragment's WebViewInterface decide first on navigation, passes
 * resource loads to its WebResourceListener, and hides the fragment's loading state when a page
 * finishes. It reads the fragment's fields at each callback, so listeners set later still apply.
 */
package com.garnorio.pelrorel.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebFragmentClient extends WebViewClient {

    final WebViewFragment fragment;

    WebFragmentClient(WebViewFragment f) {
        fragment = f;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result from the interface claims the URL; otherwise the default WebViewClient
        // decision applies.
        boolean handle = false;
        if (fragment.webViewInterface != null) {
            handle = fragment.webViewInterface.shouldOverrideUrl(view, url);
        }
        if (!handle) {
            handle =  super.shouldOverrideUrlLoading(view, url);
        }
        return handle;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Requests a layout on each resource load, before the listener is notified.
        view.requestLayout();
        if (fragment.webViewAction != null) {
            fragment.webViewAction.onResourceLoaded();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Each finished page hides the loading state, whatever its URL.
        fragment.hideLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}

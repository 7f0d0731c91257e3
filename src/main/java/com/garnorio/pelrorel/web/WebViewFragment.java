/*
 * Hosts a JavaScript-enabled WebView inside the loading layout. initContentViews configures the
 * settings and installs WebFragmentClient. loadContent then loads the URL from setWebUrl, adding
 * headers from the optional WebViewInterface, and the client hides loading once the page finishes.
 * Back presses walk the WebView history before falling back to the parent. setWebUrl and
 * setHideLoading must be called before loadContent to affect that load.
 */
package com.garnorio.pelrorel.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnorio.pelrorel.app.IdRes;
import com.garnorio.pelrorel.app.LayoutRes;
import com.garnorio.pelrorel.fragment.LoadingFragment;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends LoadingFragment {

    private WebView webView;
    private WebSettings webSettings;
    private String webUrl;
    private boolean shouldHideLoading;
    /**
     * Package-private so WebFragmentClient can read these fields on every callback.
     */
    WebViewInterface webViewInterface;
    WebResourceListener webViewAction;

    @Override
    protected int getLayoutId() {
        return LayoutRes.layout_webview;
    }

    @Override
    protected int getLoadingContentId() {
        return IdRes.layout_webview;
    }

    @Override
    protected void loadContent() {
        super.loadContent();
        // With setHideLoading(true), loading is hidden before the page starts rather than after
        // onPageFinished.
        if (shouldHideLoading) {
            hideLoading();
        }
        if (webUrl != null) {
            HashMap hashMap = null;
            if (webViewInterface != null) {
                hashMap = webViewInterface.getRequestHeaders();
            }
            // A null header map falls back to the plain loadUrl.
            if (hashMap != null) {
                webView.loadUrl(webUrl, hashMap);
            } else {
                webView.loadUrl(webUrl);
            }
        }
    }

    public void onLoadComplete() {
        hideLoading();
    }

    @Override
    public boolean handleBackPressed() {
        boolean handled;
        // Back is consumed while history allows it: after visiting two pages, the first press
        // returns to page one.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.handleBackPressed();
        }
        return handled;
    }

    @Override
    protected void releaseViews() {
        webViewAction = null;
        webView = null;
        webSettings = null;
        webUrl = null;
    }

    @Override
    protected void initContentViews(View root) {
        webView = (WebView) root.findViewById(IdRes.layout_webview);
        webSettings = webView.getSettings();
        // JavaScript is on, images load automatically and are not blocked, and the layout is
        // single-column.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebFragmentClient(this));
    }

    public void loadData(String url) {
        if (webView != null) {
            // The argument is wrapped in body tags and loaded as HTML with no base URL, so it is
            // rendered as markup rather than fetched. It is ignored while webView is null.
            StringBuffer sb = new StringBuffer();
            sb.append("<body>").append(url).append("</body>");
            webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        }
    }

    /**
     * Does nothing before initContentViews has run or after release. Sends the interface's headers
     * as loadContent does.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            HashMap hashMap = webViewInterface != null ? webViewInterface.getRequestHeaders() : null;
            if (hashMap != null) {
                webView.loadUrl(url, hashMap);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    public void setHideLoading(boolean hideLoading) {
        // Read by the next loadContent.
        shouldHideLoading = hideLoading;
    }

    public void setOnWebViewAction(WebResourceListener action) {
        // Called by WebFragmentClient after each resource load, and cleared by releaseViews.
        webViewAction = action;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setWebViewInterface(WebViewInterface webViewInterface) {
        this.webViewInterface = webViewInterface;
    }
}

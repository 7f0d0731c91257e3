/*
 * Activity that shows one web page in a WebViewFragment. initData reads the title and url intent
 * extras and gives the URL and this activity, as its WebViewInterface, to a new fragment. It then
 * adds the fragment to the frame layout and asks it to load. Back presses go to the fragment
 * first.
 */
package com.garnorio.pelrorel.app;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;

import com.garnorio.pelrorel.app.base.fragment.BaseTitleFragmentActivity;
import com.garnorio.pelrorel.web.WebViewFragment;
import com.garnorio.pelrorel.web.WebViewInterface;

import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseTitleFragmentActivity implements WebViewInterface {
    public WebViewFragment webFragment;

    @Override
    protected int getLayoutId() {
        return LayoutRes.layout_framelayout;
    }

    @Override
    protected void onInitViews() {
    }

    @Override
    protected void onInitListeners() {

    }

    @Override
    protected void onLoadingChanged(int what, boolean success) {
    }

    @Override
    protected void initData() {
        // Extras absent from the intent come back as null.
        setTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        webFragment = new WebViewFragment();
        webFragment.setWebViewInterface(this);
        // The URL is stored on the fragment before the commit. Commit runs asynchronously, so the
        // fragment's view does not exist yet at this point.
        loadUrl(url);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(IdRes.layout_framelayout, webFragment);
        fragmentTransaction.commit();
        // Loads the page once the fragment's view exists.
        webFragment.lazyLoadData(context);
    }

    protected void loadUrl(String url) {
        webFragment.setWebUrl(url);
    }

    @Override
    protected void releaseFragment() {
        webFragment = null;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public HashMap getRequestHeaders() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only when there is no fragment or handleBackPressed returns
        // false.
        if (webFragment == null || !webFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}

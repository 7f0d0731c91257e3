/*
 * Hosts two download tabs: DownloadManageFragment at index 0 and AppDownFragment at index 1. A tab
 * click calls selectTab, and onTabSelected highlights the tab view and lazily loads the fragment
 * when it becomes selected. The back key goes first to the current fragment. The first tab shown
 * comes from the intent extra "DownloadActivity_current_tab", defaulting to 0.
 */
package com.garnorio.m25258.app.user;

import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.tab.BaseTabActivity;
import com.garnorio.app.R;
import com.garnorio.m25258.download.AppDownFragment;
import com.garnorio.m25258.download.DownloadManageFragment;

/**
 * 我的下载页面
 */

public class DownloadActivity extends BaseTabActivity {


    private TextView videoTab;
    private TextView appTab;

    private DownloadManageFragment videoFragment;
    private AppDownFragment appFragment;

    /**
     * Adding the fragments in this order makes the video downloads tab index 0 and the app
     * downloads tab index 1.
     */
    @Override
    protected void initFragments() {
        videoFragment = new DownloadManageFragment();
        appFragment = new AppDownFragment();
        addFragment(videoFragment);
        addFragment(appFragment);
    }

    /**
     * Runs for both selection and deselection; lazyLoadData is called only on selection.
     */
    @Override
    protected void onTabSelected(int tabIndex, boolean select) {
        if (tabIndex == 0) {
            videoTab.setSelected(select);
            if (select) {
                videoFragment.lazyLoadData(activity);
            }
        } else if (tabIndex == 1) {
            appTab.setSelected(select);
            if (select) {
                appFragment.lazyLoadData(activity);
            }
        }
    }

    @Override
    protected void initTabViews() {
        videoTab = (TextView) findViewById(R.id.tab_video_download);
        appTab = (TextView) findViewById(R.id.tab_app_download);
        videoTab.setOnClickListener(this);
        appTab.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tab_video_download:
                selectTab(0);
                break;
            case R.id.tab_app_download:
                selectTab(1);
                break;
        }
    }

    /**
     * super.onBackPressed runs only when the current tab's fragment returns false.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentTabIndex() == 0 && videoFragment != null
                && videoFragment.onBackPressed()) {
            return;
        }
        if (1 == getCurrentTabIndex() && appFragment != null
                && appFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.text_user_download);
    }

    @Override
    protected void initCurrentTab() {
        // Read once; clearing the intent afterwards means a later getIntent() returns null.
        int tab = getIntent().getIntExtra("DownloadActivity_current_tab", 0);
        setIntent(null);
        setCurrentFragment(tab);
        selectTab(tab);
    }

    /**
     * Unhooks the tab click listeners and drops the fragment and view references.
     */
    @Override
    protected void releaseTabViews() {
        if (videoTab != null) {
            videoTab.setOnClickListener(null);
            videoTab = null;
        }
        if (appTab != null) {
            appTab.setOnClickListener(null);
            appTab = null;
        }
        appFragment = null;
        videoFragment = null;
    }

}

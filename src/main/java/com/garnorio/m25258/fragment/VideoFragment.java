/*
 * Video list screen built on ViewPagerFragment. loadData creates one VideoTypeFragment page for
 * each tab in the action bar, gives each tab a VideoTabClickListener and selects the first page.
 * When a page becomes active, setFragmentActive marks its tab as selected and calls lazyLoadData
 * on the page. A page that becomes inactive only loses its tab's selected state.
 */
package com.garnorio.m25258.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.fragment.ViewPagerFragment;
import com.garnorio.app.R;
import com.garnorio.m25258.fragment.video.VideoTypeFragment;
import com.garnorio.m25258.widget.actionbar.ActionbarVideoLayout;

/**
 * 视频列表页面
 */
public class VideoFragment extends ViewPagerFragment {

    /**
     * 标题栏页签的容器
     */
    private ActionbarVideoLayout videoActionbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected int getPagerId() {
        return R.id.fragment_video;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    /**
     * Pages are added later in initTabs, when loadData runs, not here.
     */
    @Override
    public void initFragments() {

    }

    @Override
    protected void setFragmentActive(int index, boolean isActive) {
        // videoActionbar is null before initViews and after releaseFragments; tab highlighting is
        // skipped then, but the lazyLoadData call below still runs.
        if (videoActionbar != null) {
            View tabView = videoActionbar.getTabView(index);
            if (tabView != null) {
                if (isActive) {
                    tabView.setSelected(true);
                } else {
                    tabView.setSelected(false);
                }
            }
        }
        if (isActive) {
            Fragment fragment = getCurrentFragment();
            // Only VideoTypeFragment pages get lazyLoadData; any other current fragment is left
            // alone.
            if (fragment instanceof VideoTypeFragment) {
                ((VideoTypeFragment) fragment).lazyLoadData(getContext());
            }
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        videoActionbar = (ActionbarVideoLayout) view.findViewById(R.id.layout_actionbar_video);
    }

    @Override
    protected void releaseFragments() {
        videoActionbar = null;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // initTabs reads videoActionbar, so loadData must run after initViews has set it.
        initTabs();
        hideLoading();
    }

    /**
     * 初始化 tabs
     */
    private void initTabs() {
        // 加入 Fragment
        for (int i = 0; i < videoActionbar.getTabCount(); i++) {
            // 创建 Fragment
            VideoTypeFragment fragment;
            // Only the first tab gets type "1" with the VR ad type; every later tab gets type "2"
            // with the 3D ad type, e.g. three tabs give types 1, 2, 2.
            if (i == 0) {
                fragment = new VideoTypeFragment();
                fragment.setType("1");
                fragment.setAdType("android-vr-video");
            } else {
                fragment = new VideoTypeFragment();
                fragment.setType("2");
                fragment.setAdType("android-3d-video");
            }
            addFragment(fragment);

            // The cast assumes each tab view is a TextView.
            TextView tvTab = (TextView) videoActionbar.getTabView(i);
            tvTab.setOnClickListener(new VideoTabClickListener(this, i));
            // Page 0 is selected right after it is added, before the adapter is notified at the
            // end of the loop.
            if (i == 0) {
                setCurrentFragment(0);
            }
        }
        // The adapter is refreshed once after all pages are added, then the offscreen page limit
        // is updated.
        notifyAdapterChanged();
        updateOffscreenLimit();
    }
}

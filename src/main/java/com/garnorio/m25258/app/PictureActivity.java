/*
 * A full-screen picture viewer. The intent's "data" list of picture URLs fills a ViewPager through
 * BannerPagerAdapter, a circle indicator follows the current page, and tapping a picture closes
 * the screen. The starting page comes from the "position" extra and the orientation from the
 * "orientation" extra.
 */
package com.garnorio.m25258.app;

import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.pelrorel.view.icon.CircleFlowIndicator;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.BannerListener;
import com.garnorio.m25258.adapter.BannerPagerAdapter;

import java.util.List;

/**
 * 显示图片的Activity
 */
public class PictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BannerListener {
    // 展示图片的组件
    private ViewPager viewPager;
    // 适配器
    private BannerPagerAdapter pagerAdapter;
    // 页码指示器
    private CircleFlowIndicator indicator;

    // 图片地址集合
    private List pictureUrls;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void findViews() {
        viewPager = (ViewPager) findViewById(R.id.layout_viewpager);
        indicator = (CircleFlowIndicator) findViewById(R.id.activity_game_picture_indicator);
    }

    @Override
    protected void setupData() {
        super.setupData();
        setSwipeBackEnable(false);
        // The "data" extra must be present, because a null list would fail at indicator.setCount.
        pictureUrls = getIntent().getStringArrayListExtra("data");
        pagerAdapter = new BannerPagerAdapter(context, pictureUrls, this);
        viewPager.setAdapter(pagerAdapter);
        // The page listener is set before setCurrentItem, so a non-zero starting position reaches
        // onPageSelected and moves the indicator.
        viewPager.setOnPageChangeListener(this);
        // 设置指示器个数
        indicator.setCount(pictureUrls.size());
        // 设置当前页码
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // Only an explicit landscape value changes the orientation; the default of 1 and every
        // other value leave the window as it is.
        if (getIntent().getIntExtra("orientation", 1) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void releaseResources() {
        // 释放资源
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
        if (pictureUrls != null) {
            // The list is cleared only after the adapter that was given it has been released.
            pictureUrls.clear();
            pictureUrls = null;
        }
        indicator = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 页码指示器跳转
        if (indicator != null) {
            // The indicator is checked because page callbacks may still arrive after
            // releaseResources has nulled it.
            indicator.setSelection(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBannerClick() {
        // A tap on any picture behaves like the back key and closes the viewer.
        onBackPressed();
    }
}

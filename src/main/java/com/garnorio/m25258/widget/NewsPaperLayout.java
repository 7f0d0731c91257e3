/*
 * News carousel with a fixed aspect ratio: after inflation it attaches an ImageBannerAdapter over
 * a list it owns, a page listener and an indicator. setNewsPaperBean refills that list, resets the
 * indicator count and selection, and starts auto-scrolling.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garnorio.app.R;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.widget.ViewPagerToImageCarousel;
import com.garnorio.m25258.adapter.ImageBannerAdapter;
import com.garnorio.m25258.view.NewsPaperIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯轮播布局
 */
public class NewsPaperLayout extends RelativeLayout implements Releasable {

    private ViewPagerToImageCarousel viewPager;
    private ImageBannerAdapter adapter;
    private ArrayList newsList;
    private NewsPaperIndicator indicator;

    public NewsPaperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context, this);
    }

    /**
     * Positions past the end wrap by modulo, e.g. position 7 with 3 items selects 1; an empty list
     * skips this, also avoiding division by zero.
     */
    void selectPage(int position) {
        if (!newsList.isEmpty()) {
            int selectPosition = position % newsList.size();
            indicator.setSelection(selectPosition);
        }
    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.layout_newspaper_viewpager);
        newsList = new ArrayList();
        adapter = new ImageBannerAdapter(getContext(), newsList);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new NewsPaperPageListener(this));
        }

        indicator = view.findViewById(R.id.NewsPaperIndicator);
        if (indicator != null) {
            indicator.setCount(newsList.size());
        }
        // The list is still empty here, so this selects nothing.
        selectPage(0);
    }

    public void startAutoPlay() {
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    public void stopAutoPlay() {
        if (viewPager != null) {
            viewPager.scrollNow();
        }
    }

    @Override
    public void release() {
        // After release the list, adapter, pager and indicator are null, so the setters and
        // selectPage must not run again.
        if (viewPager != null) {
            stopAutoPlay();
            viewPager.removeAllViews();
            viewPager.removeOnPageChangeListener(null);
            viewPager = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (newsList != null) {
            newsList.clear();
            newsList = null;
        }
        indicator = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores the parent's spec: width 720 px gives 350, 1080 gives 525, with integer
        // truncation.
        int height = width * 350 / 720;

        int heightMesureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMesureSpec);
    }

    public void setNewsPaperBean(List newsPaperBeanList) {
        // Refills the instance given to the adapter at construction instead of assigning a new
        // list; input must be non-null.
        newsList.clear();
        newsList.addAll(newsPaperBeanList);
        adapter.notifyDataSetChanged();
        // The indicator must exist here, unlike in initViews.
        indicator.setCount(newsList.size());
        selectPage(0);

        // 启动自动轮播
        startAutoPlay();
    }
}

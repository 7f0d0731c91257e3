/*
 * Pages a fixed list of banner image URLs. createViews builds one CoverImageView per URL ahead of
 * time, instantiateItem attaches the view at the same index and loads its URL, and destroyItem
 * detaches it. imageUrls and imageViews are read by the same index, so they must stay in step.
 * Taps reach the BannerListener through BannerClickListener.
 */
package com.garnorio.m25258.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.view.CoverImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播适配器
 */
public class BannerPagerAdapter extends PagerAdapter {

    //图片链接数据
    private List imageUrls;
    //View适配
    private ArrayList imageViews = new ArrayList();

    private Context context;

    BannerListener clickListener;

    public BannerPagerAdapter(Context context, List uniqueList, BannerListener clickListener) {
        this.imageUrls = uniqueList;
        this.clickListener = clickListener;
        this.context = context;
        createViews();
    }

    @Override
    public int getItemPosition(Object object) {
        // getCount is never negative, so this always returns POSITION_NONE, and every page is
        // re-instantiated after notifyDataSetChanged.
        return getCount() >= 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CoverImageView imageView = (CoverImageView) imageViews.get(position);
        container.addView(imageView);

        String url = (String) imageUrls.get(position);
        ImageLoaderUtils.displayImage(url, imageView, ImageLoaderUtils.buildDisplayOptions(R.color.common_basic_gray));
        imageView.setOnClickListener(new BannerClickListener(this));

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view that was attached for this page, even if imageViews has been rebuilt.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Views are rebuilt before super notifies, because the pager then calls instantiateItem,
        // which reads imageViews by position.
        createViews();
        super.notifyDataSetChanged();
    }

    public void createViews() {
        imageViews.clear();
        // imageUrls must be non-null here, unlike in getCount, which treats null as zero.
        int newSize = imageUrls.size();
        // Two URLs get three views, tagged 0 to 2, while getCount still reports 2.
        if(newSize == 2)
            newSize += 1;
        for (int i = 0; i < newSize; i++) {
            //创建图片显示控件
            CoverImageView imageView = new CoverImageView(context, i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setFullScreen(true);
            imageViews.add(imageView);
            imageView.setTag(i);
        }
    }

    public void release() {
        clickListener = null;
        if (imageUrls != null) {
            // The constructor kept the caller's list, so this also empties it for the caller. The
            // adapter is unusable after release.
            imageUrls.clear();
            imageUrls = null;
        }
        if (imageViews != null) {
            imageViews.clear();
            imageViews = null;
        }
        context = null;
    }
}

/*
 * Drives an endless image carousel from BannerBean covers. With more than one bean, getCount
 * reports Integer.MAX_VALUE, and each position maps onto the prebuilt views and the beans by
 * modulo. Views are created once in createViews, reused across pages and never removed by
 * destroyItem. A tap opens the bean's link through ImageBannerClickListener.
 */
package com.garnorio.m25258.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.view.icon.RatioColorFilterImageView;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class ImageBannerAdapter extends PagerAdapter {

    //图片链接数据
    private List beans;
    //View适配
    private ArrayList imageViews = new ArrayList();

    Context context;

    public ImageBannerAdapter(Context context, List beans) {
        this.beans = beans;
        this.context = context;
        createViews();
    }

    @Override
    public int getItemPosition(Object object) {
        // A list size is never negative, so this always returns POSITION_NONE, and every page is
        // rebuilt on notifyDataSetChanged. beans must be non-null.
        return beans.size() >= 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = null;
        if (beans.size() > 0) {
            // For example, with 3 beans, position 7 uses view 7 % 3 = 1 and bean 1. With 2 beans
            // there are 4 views, so position 5 uses view 1 and bean 1.
            imageView = (ImageView) imageViews.get(position  % imageViews.size());
            // destroyItem leaves views attached, so removing the view first keeps addView from
            // failing on a view that already has this parent.
            container.removeView(imageView);
            container.addView(imageView);

            BannerBean bannerBean = (BannerBean) beans.get(position % beans.size());
            ImageLoaderUtils.displayImage(bannerBean.cover, imageView, ImageLoaderUtils.buildDisplayOptions(R.color.common_gray));
            imageView.setOnClickListener(new ImageBannerClickListener(this, bannerBean));
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        int result;
        // More than one bean gives an effectively unbounded count, and instantiateItem wraps each
        // position back onto the beans. One bean gives a single fixed page.
        if (beans.size() > 1) {
            result = Integer.MAX_VALUE;
        } else if (beans.isEmpty()) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }

    @Override
    public void notifyDataSetChanged() {
        createViews();
        super.notifyDataSetChanged();
    }

    public void createViews() {
        imageViews.clear();
        int newSize = beans.size();
        // Two beans get four views, tagged 0 to 3, while the beans are still indexed modulo 2.
        if(newSize == 2)
            newSize += 2;
        for (int i = 0; i < newSize; i++) {
            RatioColorFilterImageView iv = new RatioColorFilterImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(iv);
            iv.setTag(i);
        }
    }


    public void release() {
        if (beans != null) {
            beans.clear();
            beans = null;
        }
        if (imageViews != null) {
            imageViews.clear();
            imageViews = null;
        }
        context = null;
    }

}

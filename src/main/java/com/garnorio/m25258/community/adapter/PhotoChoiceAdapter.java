/*
 * Drives a photo picker grid: position 0 is a camera tile, and every later position shows a
 * CommunityPhotoBean with its selection mark and a thumbnail. getView inflates a view only when
 * none is recycled, then binds it every time. Thumbnails load asynchronously through Universal
 * Image Loader. PhotoLoadListener compares the image view's tag with the loaded uri, so a late
 * result does not land on a reused view. Taps on any tile, camera included, reach the
 * OnItemClickListener with the position.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityPhotoBean;

import java.util.List;

/**
 * 相片选择列表适配器
 */
public class PhotoChoiceAdapter extends BaseAdapter {

    private Context context;
    // 数据源
    private List data;

    /**
     * Package-visible so PhotoItemClickListener can read it; null after release.
     */
    OnItemClickListener listener;

    public PhotoChoiceAdapter(Context context, List data,
                              OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the camera tile (type 0) and is never bound as a photo, so data.get(0) is
        // never cast to CommunityPhotoBean here.
        return (position > 0) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform recycles views by item view type, so a reused view already has the right
        // layout and only needs binding.
        if (convertView == null) {
            convertView = createItemView(context, position, convertView);
        }
        bindItem(context, position, convertView);
        return convertView;
    }

    /**
     * 加载图片
     */
    public static final void loadPhoto(final Context context, String path,
                                       com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // The target size is a third of the screen width at a 220:180 ratio. For example, a
            // 1080 px wide screen gives 360 by 294 (64800 / 220, rounded down).
            width = width / 3;
            int height = width * 180 / 220;
            com.nostra13.universalimageloader.core.assist.ImageSize imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(width, height);

            // 加载图片
            ImageLoader.getInstance().loadImage(path, imageSize, ImageLoaderUtils
                            .buildDisplayOptions(ColorResources.common_basic_gray),
                    listener);
        } catch (Exception e) {
            // Failures are only printed; with no load started, the image view keeps whatever it
            // last showed.
            e.printStackTrace();
        }
    }

    public View createItemView(Context context, int position, View convertView) {
        switch (getItemViewType(position)) {
            case 0:
                convertView = ViewUtil.inflate(this.context,
                        CommunityLayoutRes.activity_community_chioce_photo_item_camera);
                break;
            default:
                convertView = ViewUtil.inflate(this.context,
                        CommunityLayoutRes.activity_community_chioce_photo_item);
                break;
        }
        return convertView;
    }

    public void bindItem(Context context, int position, View convertView) {

        switch (getItemViewType(position)) {
            case 0:

                break;
            default:
                bindPhotoItem(context, position, convertView);
                break;
        }

        // A fresh listener on each bind captures the current position, so a recycled view reports
        // its new position.
        convertView.setOnClickListener(new PhotoItemClickListener(this,position));

    }

    private void bindPhotoItem(Context context, int position, View convertView) {
        // 数据源
        CommunityPhotoBean bean = (CommunityPhotoBean) data.get(position);

        // 是否选中
        ImageView checkBox = (ImageView) convertView
                .findViewById(CommunityIdRes.activity_community_choice_photo_item_check);
        checkBox.setSelected(bean.selected);

        // 图片本地路径
        ImageView imageView = (ImageView) convertView
                .findViewById(CommunityIdRes.activity_community_choice_photo_item_icon);
        // 设置路径作为标记
        imageView.setTag(bean.path);

        PhotoLoadListener listener = new PhotoLoadListener(this, imageView);

        // Started only after the path tag is set, because PhotoLoadListener compares every
        // callback's uri against that tag.
        loadPhoto(this.context, bean.path, listener);
    }

    public void release() {
        this.context = null;
        this.listener = null;
        if (data != null) {
            // Clears the list object passed to the constructor, so the caller's list is emptied
            // too.
            data.clear();
            this.data = null;
        }
    }

}

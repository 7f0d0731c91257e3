/*
 * Keeps the photos attached to a reply and draws up to three of them as thumbnails, plus an add
 * cell while there is room. Photos arrive through PhotoChoiceManager, which this fragment joins in
 * initData and leaves in onReleaseResources; each arrival appends to photos and redraws. The add
 * cell and each thumbnail get their own click listeners. These read and change photos directly and
 * then call refreshPhotoViews.
 */
package com.garnorio.m25258.community.reply.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.fragment.BaseHandlerFragment;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.CustomGridLayout;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityPhotoBean;
import com.garnorio.m25258.community.photo.PhotoChoiceListener;
import com.garnorio.m25258.community.photo.PhotoChoiceManager;
import com.garnorio.m25258.community.util.IntentLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 导入图片用的Fragment
 */
public class ReplyPhotoFragment extends BaseHandlerFragment implements PhotoChoiceListener {
    private CustomGridLayout photoGrid;
    private TextView photoNumText;
    /**
     * Package-visible so the click listeners can read and edit it. It is null before initData and
     * after release.
     */
    List<CommunityPhotoBean> photos;

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.fragment_reply_photo;
    }

    @Override
    protected void initData() {
        super.initData();
        photos = new ArrayList<CommunityPhotoBean>();
        PhotoChoiceManager.getInstance().addOnPhotoChoiceAction(this);
        refreshPhotoViews();
    }

    @Override
    public void onPhotoChoice(CommunityPhotoBean... paths) {
        // Appends in arrival order with no duplicate check, so a photo chosen twice is listed
        // twice.
        photos.addAll(Arrays.asList(paths));
        refreshPhotoViews();
    }

    @Override
    protected void onReleaseResources() {
        PhotoChoiceManager.getInstance().removeOnPhotoChoiceAction(this);
        if (photoGrid != null) {
            photoGrid.removeAllViews();
            photoGrid = null;
        }
        photoNumText = null;
        if (photos != null) {
            photos.clear();
            photos = null;
        }
    }

    /**
     * Rebuilds the grid from scratch on each call. With five photos, len is capped at 3: three
     * thumbnails, no add cell, and a count of 3. With one photo: one thumbnail, the add cell, and
     * a count of 1.
     */
    final void refreshPhotoViews() {
        photoGrid.removeAllViews();
        int len = photos.size();
        if (len > 3) // 判断图片数量
            len = 3;
        for (int i = 0; i < len; i++) {
            CommunityPhotoBean photo = photos.get(i);
            addPhotoView(photo);
        }
        if (len < 3) {
            addAddButton();
        }
        photoNumText.setText(getString(StringRes.text_formatt_photo_num, len));
    }

    private void addAddButton() {
        ViewGroup addLayout = (ViewGroup) ViewUtil.inflate(context,
                CommunityLayoutRes.fragment_reply_photo_item_add);
        addLayout.setOnClickListener(new PhotoAddClickListener(this));
        photoGrid.addView(addLayout);
    }

    private void addPhotoView(CommunityPhotoBean photo) {
        ViewGroup view = (ViewGroup) ViewUtil.inflate(context,
                CommunityLayoutRes.fragment_reply_photo_item);
        ImageView icon = (ImageView) view.findViewById(CommunityIdRes.fragment_reply_photo_item_icon);
        ImageLoaderUtils.displayImage(photo.path, icon, ImageLoaderUtils.buildDisplayOptions(
                ColorResources.common_basic_gray));
        view.setOnClickListener(new PhotoItemClickListener(this, photo));
        photoGrid.addView(view);
    }

    /**
     * Passes the current photo count to the chooser.
     */
    public void showPhotoCountTip() {
        // 导入图片
        // 表示需要获取图片
        IntentLauncher.openChoicePhoto(context, photos.size());
    }

    /**
     * Returns the live list, not a copy; ReplyFragment.getImages reads it.
     */
    public List<CommunityPhotoBean> getPhotos() {
        return photos;
    }

    @Override
    protected void initViews(View view) {
        photoGrid = (CustomGridLayout) view.findViewById(CommunityIdRes.fragment_reply_photo_content);
        photoNumText = (TextView) view.findViewById(CommunityIdRes.fragment_reply_photo_num);
    }

    /**
     * Returns true when no photo is held; ReplyFragment checks this when a photo choice arrives.
     */
    public boolean clearHandler() {
        return photos.isEmpty();
    }

    /**
     * Empties the selection and redraws, leaving only the add cell and a count of 0.
     */
    public void reloadPhotos() {
        if (photos != null) {
            photos.clear();
        }
        refreshPhotoViews();
    }
}

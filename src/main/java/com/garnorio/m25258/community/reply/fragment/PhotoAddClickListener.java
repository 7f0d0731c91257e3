/*
 * Handles the add-photo cell. With three or more photos already chosen it shows a toast; otherwise
 * it asks ReplyPhotoFragment to open the photo chooser.
 */
package com.garnorio.m25258.community.reply.fragment;

import android.view.View;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.community.StringRes;

/**
 * 点击添加图片处理
 */
class PhotoAddClickListener implements View.OnClickListener {
    final ReplyPhotoFragment photoFragment;

    PhotoAddClickListener(ReplyPhotoFragment replyPhotoFragment) {
        this.photoFragment = replyPhotoFragment;
    }

    @Override
    public void onClick(View v) {
        // A null list counts as under the limit.
        if (photoFragment.photos != null && photoFragment.photos.size() >= 3) {
            ToastUtils.showToast(photoFragment.context, StringRes.toast_photo_num_not_more_than_three);
        }else
        photoFragment.showPhotoCountTip();
    }
}

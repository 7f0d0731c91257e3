/*
 * Removes a chosen photo when its thumbnail is tapped and redraws the grid. For photos whose
 * position field is 1, it also deletes the file.
 */
package com.garnorio.m25258.community.reply.fragment;

import android.view.View;

import com.garnorio.community.bean.CommunityPhotoBean;

import java.io.File;
import java.net.URI;

/**
 * 每张已选中的照片点击
 */
class PhotoItemClickListener implements View.OnClickListener {
    final ReplyPhotoFragment photoFragment;
    final CommunityPhotoBean photo;

    PhotoItemClickListener(ReplyPhotoFragment replyPhotoFragment, CommunityPhotoBean photo) {
        this.photoFragment = replyPhotoFragment;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        if (1 == photo.position) {
            // File(URI) accepts only an absolute file-scheme URI and throws otherwise.
            File file = new File(URI.create(photo.path));
            file.delete();
        }
        photoFragment.photos.remove(photo);
        photoFragment.refreshPhotoViews();
    }
}

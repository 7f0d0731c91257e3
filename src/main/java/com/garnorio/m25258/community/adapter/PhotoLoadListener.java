/*
 * Receives Universal Image Loader callbacks for one picker thumbnail. It writes to the image view
 * only while the view's tag still equals the reported uri. It shows a gray placeholder on start,
 * failure or cancel, and the bitmap on success.
 */
package com.garnorio.m25258.community.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.community.ColorResources;

class PhotoLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final PhotoChoiceAdapter adapter;
    final ImageView imageView;

    PhotoLoadListener(PhotoChoiceAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        // Rows are recycled, so the tag may already hold a newer path; a mismatch means this
        // result belongs to an earlier bind, and it is dropped. The tag must be non-null, which
        // bindPhotoItem ensures by setting it before loading.
        if (imageUri.equals(this.imageView.getTag().toString())) {
            this.imageView.setImageResource(ColorResources.common_gray);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (imageUri.equals(this.imageView.getTag().toString())) {
            this.imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        if (imageUri.equals(this.imageView.getTag().toString())) {
            this.imageView.setImageResource(ColorResources.common_gray);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
        if (imageUri.equals(this.imageView.getTag().toString())) {
            this.imageView.setImageResource(ColorResources.common_gray);
        }
    }
}

/*
 * Image-load listener that stores on the shared ScreenShotLayout whether the loaded screenshot is
 * landscape, then pushes that flag to each child of the content layout; the click listeners later
 * read it to choose the viewer orientation.
 */
package com.garnorio.m25258.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.garnorio.m25258.view.CoverImageView;

class ScreenShotBitmapListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final ScreenShotLayout layout;

	ScreenShotBitmapListener(ScreenShotLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// 初始化横竖图布局
		layout.isLandscape = loadedImage.getWidth() > loadedImage.getHeight();
		// Only width strictly greater than height counts as landscape, so a 500x500 image is
		// portrait. Each child must be a CoverImageView, or the cast below throws.
		if (layout.contentLayout != null) {
			for (int i = 0; i < layout.contentLayout.getChildCount(); i++) {

				CoverImageView iv = (CoverImageView) layout.contentLayout.getChildAt(i);
				iv.setIsLandscape(layout.isLandscape);
				iv.requestLayout();
				iv.invalidate();
			}
		}
	}

}

/*
 * Image-load listener that sets the layout's shared isLandscape flag from the loaded bitmap's
 * proportions. It then gives each child CoverImageView the new flag, and the screenshot click
 * listeners use that flag to pick the viewer orientation.
 */
package com.garnorio.m25258.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.garnorio.m25258.view.CoverImageView;

/**
 * 游戏截图图片加载监听器
 * 
 */

class ScreenShotImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final ScreenShotLayout layout;

	ScreenShotImageLoadListener(ScreenShotLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bmp) {
		super.onLoadingComplete(url, view, bmp);

		// 初始化横竖图布局
		layout.isLandscape = bmp.getWidth() > bmp.getHeight();
		// Children are re-measured and redrawn so they take the new orientation. Any child that is
		// not a CoverImageView makes the cast throw.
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

/*
 * Click handler for one screenshot that opens the picture viewer at its position in the URL list
 * and locks the viewer to landscape or portrait according to the layout's isLandscape flag.
 */
package com.garnorio.m25258.widget;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.garnorio.m25258.nav.router.AppRouter;

import java.util.List;

/**
 * 游戏截图图片点击事件监听器
 * 
 */

class ScreenShotClickListener implements View.OnClickListener {

	final ScreenShotLayout layout;
	final int position;
	final List urls;

	ScreenShotClickListener(ScreenShotLayout layout, int position, List urls) {
		this.layout = layout;
		this.position = position;
		this.urls = urls;
	}

	@Override
	public void onClick(View v) {
		// The flag is shared and comes from the most recently loaded bitmap, so every screenshot
		// opens in that orientation.
		int orientation = layout.isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		AppRouter.startPictureActivity(layout.getContext(), position, urls, orientation);
	}
}

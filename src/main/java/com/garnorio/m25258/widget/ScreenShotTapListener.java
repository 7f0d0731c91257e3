/*
 * Click handler for one screenshot that starts the picture viewer at its position among the URLs.
 * The viewer is forced to landscape or portrait from the layout's isLandscape flag, which the
 * image-load listeners set from the last loaded bitmap.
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

class ScreenShotTapListener implements View.OnClickListener {

    final ScreenShotLayout layout;
    final int position;
    final List urls;

    ScreenShotTapListener(ScreenShotLayout layout, int position, List urls) {
        this.layout = layout;
        this.position = position;
        this.urls = urls;
    }

    @Override
    public void onClick(View v) {
        int orientation = layout.isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // position goes through unchanged as the starting index into urls.
        AppRouter.startPictureActivity(layout.getContext(), position, urls, orientation);
    }
}

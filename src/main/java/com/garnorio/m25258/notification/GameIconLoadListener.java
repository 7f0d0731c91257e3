/*
 * Receives image-loader callbacks for one GameDownloadNotifier icon load and writes each outcome
 * straight into that notifier's remoteViews. It then reposts through notifyUser, which posts
 * nothing once the task list is empty. A finished load shows its bitmap only while the notifier
 * holds exactly one task.
 */
package com.garnorio.m25258.notification;

import android.graphics.Bitmap;
import android.view.View;

import com.garnorio.app.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 游戏图标加载监听
 * 
 * 
 */
class GameIconLoadListener extends SimpleImageLoadingListener {

	final GameDownloadNotifier outer;

	/**
	 * Holds a strong reference to the notifier for as long as the loader keeps this listener.
	 */
	GameIconLoadListener(GameDownloadNotifier outer) {
		this.outer = outer;
	}

	/**
	 * onLoadingStarted and onLoadingCancelled, like a failed load, fall back to the launcher icon and repost.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		outer.remoteViews.setImageViewResource(
				R.id.notification_down_game_layout_icon,
				R.drawable.ic_launcher);
		outer.notifyUser();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// setBitmap invokes setImageBitmap on the icon view by name. With several tasks, a
		// non-null bitmap is dropped and the icon set earlier stays; only a null one resets it to
		// the launcher icon.
		if (outer.tasks != null && outer.tasks.size() == 1) {
			outer.remoteViews.setBitmap(
					R.id.notification_down_game_layout_icon,
					"setImageBitmap", loadedImage);
		} else {
			if (loadedImage == null) {
				outer.remoteViews.setImageViewResource(
						R.id.notification_down_game_layout_icon,
						R.drawable.ic_launcher);
			}
		}
		outer.notifyUser();
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		outer.remoteViews.setImageViewResource(
				R.id.notification_down_game_layout_icon,
				R.drawable.ic_launcher);
		outer.notifyUser();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
		outer.remoteViews.setImageViewResource(
				R.id.notification_down_game_layout_icon,
				R.drawable.ic_launcher);
		outer.notifyUser();
	}
}

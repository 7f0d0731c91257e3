/*
 * Shows the result of the bookmark-state request on the video detail screen's bookmark menu item.
 * An error shows the video as not bookmarked and a success shows it as bookmarked. Neither touches
 * the view once the activity is finishing.
 */
package com.garnorio.m25258.app.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

/**
 * 收藏回调
 */
class AttentionCallback extends ProtocolListener {

	final VideoDetailActivity activity;

	AttentionCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		if (!activity.isFinishing()) {
			// 显示未收藏
			activity.attentionView.setMarkData(activity.videoId,false,"1");
		}
	}


	@Override
	public void onSuccess(ApiResponse response, Object data) {
		// Data is cast to String, so a non-String payload fails here before any view update;
		// onCollectSuccess also runs the base success handling.
		onCollectSuccess(response, (String) data);
	}

	public void onCollectSuccess(ApiResponse response, String data) {
		super.onSuccess(response, data);
		if (!activity.isFinishing()) {
			// 显示收藏
			activity.attentionView.setMarkData(activity.videoId,true,"1");
		}
	}
}

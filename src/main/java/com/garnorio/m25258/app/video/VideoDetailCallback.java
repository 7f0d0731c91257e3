/*
 * Handles the video detail request. An error shows the load-failure view. A success casts the data
 * to VideoDetailBean, stores it on the activity, binds and loads it in playerFragment, shows the
 * content and then requests the bookmark state. Both paths do nothing once the activity is
 * finishing.
 */
package com.garnorio.m25258.app.video;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.VideoDetailBean;

/**
 * 视频详情回调
 */
class VideoDetailCallback extends ProtocolListener {
	final VideoDetailActivity activity;

	VideoDetailCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// 错误显示
		if (!activity.isFinishing()) {

			activity.showLoadFail();

		}
	}

	/**
	 * The bean is stored on the activity before anything else, so the download menu action works
	 * from this point on.
	 */
	public void onVideoDetailLoaded(ApiResponse response, VideoDetailBean data) {
		if (!activity.isFinishing()) {
			// 获取到数据
			activity.videoDetail = data;
			// 告诉Fragment绑定数据
			activity.playerFragment.setEntityVideoDetailBean(activity.videoDetail);
			activity.playerFragment.lazyLoadData(activity.mContext);
			// 显示布局
			activity.showContentView();
			// 刷新收藏状态
			activity.loadCollectState();

		}
	}

	@Override
	public void onSuccess(ApiResponse response, Object data) {
		onVideoDetailLoaded(response, (VideoDetailBean) data);
	}
}

/*
 * Paged video list request that also sends categoryId and switches its result key between a
 * per-category listing and the full listing.
 */
package com.garnorio.m25258.request.video;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;

import java.util.Map;

/**
 * 获取视频列表
 * 
 * 
 */
public class VideoListRequest extends AbstractVideoListRequest {

	private String categoryId;
	/**
	 * False unless setRequestAll is called. getResultKey reads it on each call, and categoryId is
	 * still sent when it is true.
	 */
	private boolean requestAll;

	public VideoListRequest(Context context, String videoType,
			String categoryId, String orderby, int page,
			int pageSize, ProtocolListener protocolListener) {
		super(context, videoType, orderby, page, pageSize, protocolListener);
		this.categoryId = categoryId;
	}

	@Override
	protected void prepareParams(Map params) {
		super.prepareParams(params);
		params.put("categoryId", categoryId);
	}

	@Override
	public String getResultKey() {
		return requestAll ? "content.video.all"
				: "content.videoCategory.videos";
	}

	/**
	 * 如果为true，则请求全部
	 * 
	 * @param requestAll
	 */
	public void setRequestAll(boolean requestAll) {
		this.requestAll = requestAll;
	}

}

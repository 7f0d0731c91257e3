/*
 * Sends one video's videoId to report a play; the reply is not turned into any data.
 */
package com.garnorio.m25258.request.video;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

/**
 * 发送播放次数的请求
 * 
 * 
 */
public class VideoPostLookRequest extends ApiRequest {

	private String videoId;

	public VideoPostLookRequest(Context context, String videoId,
			ProtocolListener protocolListener) {
		super(context, protocolListener);

		this.videoId = videoId;
	}

	@Override
	protected Object parseData(String jsonResult) {
		return parsePostLook(jsonResult);
	}

	@Override
	protected void prepareParams(Map params) {
		super.prepareParams(params);
		// Added after the base parameters, so it replaces any same-named entry.
		params.put("videoId", videoId);
	}

	@Override
	public String getResultKey() {
		return "content.video.postLook";
	}

	protected String parsePostLook(String jsonResult) {
		// Ignores the reply text, so parseData always returns null for this request.
		return null;
	}

}

/*
 * Asks for one video's details by videoId and parses the reply into a single VideoDetailBean.
 */
package com.garnorio.m25258.request.video;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.VideoDetailBean;
import com.garnorio.app.request.ApiRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取视频详情请求
 * 
 * 
 */
public class VideoDetailRequest extends ApiRequest {
	private String videoId;

	public VideoDetailRequest(Context context, String videoId,
			ProtocolListener protocolListener) {
		super(context, protocolListener);

		this.videoId = videoId;
	}

	@Override
	protected Object parseData(String jsonResult) throws JSONException {
		return parseDetail(jsonResult);
	}

	@Override
	protected void prepareParams(Map params) {
		super.prepareParams(params);
		params.put("videoId", videoId);
	}

	/**
	 * 解析视频详情
	 * 
	 * @param jsonResult
	 * @return
	 * @throws JSONException
	 */
	protected VideoDetailBean parseDetail(String jsonResult)
			throws JSONException {
		// Unlike the list requests, there is no empty check here: an empty or malformed reply
		// makes the JSONObject constructor throw JSONException instead of returning a value.
		JSONObject object = new JSONObject(jsonResult);
		return new VideoDetailBean(object);
	}

	@Override
	public String getResultKey() {
		return "content.video.detail";
	}
}

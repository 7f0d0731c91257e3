/*
 * Base for paged video list requests. It adds orderby and videoType to the parameters prepared by
 * PagedRequest and parses the reply into a list of VideoBean objects. Subclasses such as
 * VideoListRequest add their own parameters and result key.
 */
package com.garnorio.m25258.request.video;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.video.VideoBean;
import com.garnorio.app.request.PagedRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表抽象请求类
 * 
 * 
 */
public abstract class AbstractVideoListRequest extends PagedRequest {

	private String orderby;
	private String videoType;

	public AbstractVideoListRequest(Context context, String videoType,
			String orderby, int page, int pageSize,
			ProtocolListener protocolListener) {
		super(context, page, pageSize, protocolListener);
		this.orderby = orderby;
		this.videoType = videoType;
	}

	@Override
	protected Object parseData(String jsonResult) throws JSONException {
		return parseVideos(jsonResult);
	}

	@Override
	protected void prepareParams(Map params) {
		// super runs first, so these two entries overwrite any same-named ones the base puts in.
		super.prepareParams(params);
		params.put("orderby", orderby);
		params.put("videoType", videoType);
	}

	/**
	 * 解析视频列表
	 * 
	 * @param jsonResult
	 * @return
	 * @throws JSONException
	 */
	protected List parseVideos(String jsonResult) throws JSONException {
		List videos = new ArrayList<>();
		// Null or empty text gives an empty list. Otherwise the text must be a JSON array of
		// objects, or JSONException is thrown. Two objects give two VideoBeans in array order.
		if (!TextUtils.isEmpty(jsonResult)) {
			JSONArray array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				VideoBean video = new VideoBean(object);
				videos.add(video);
			}

		}
		return videos;
	}

}

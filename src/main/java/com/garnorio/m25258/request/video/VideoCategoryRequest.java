/*
 * Requests the video categories for one videoType and parses the reply into SortFilterBean objects
 * under the fixed result key content.video.category.
 */
package com.garnorio.m25258.request.video;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.video.SortFilterBean;
import com.garnorio.app.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取视频分类
 * 
 * 
 */
public class VideoCategoryRequest extends ApiRequest {

	private String videoType;

	public VideoCategoryRequest(Context context, String videoType,
			ProtocolListener protocolListener) {
		super(context, protocolListener);
		this.videoType = videoType;
	}

	@Override
	protected Object parseData(String jsonResult) throws JSONException {
		return parseCategories(jsonResult);
	}

	@Override
	protected void prepareParams(Map params) {
		// The base parameters come first, and videoType is added after them, replacing any entry
		// with the same key.
		super.prepareParams(params);
		params.put("videoType", videoType);
	}

	@Override
	public String getResultKey() {
		return "content.video.category";
	}

	/**
	 * 获取分类列表
	 * 
	 * @param jsonResult
	 * @return
	 * @throws JSONException
	 */
	protected List parseCategories(String jsonResult) throws JSONException {
		List categories = new ArrayList<>();

		// Null or empty text yields an empty list rather than an error. Any other text must be a
		// JSON array whose every element is an object, or JSONException is thrown. Example: "[]"
		// also yields an empty list.
		if (!TextUtils.isEmpty(jsonResult)) {
			JSONArray array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				SortFilterBean category = new SortFilterBean(object);
				categories.add(category);
			}

		}

		return categories;
	}


}

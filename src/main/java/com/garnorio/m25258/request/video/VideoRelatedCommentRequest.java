/*
 * Fetches comments for one video, sending videoId, a size count and oldestCommentId with the base
 * parameters, and parses the reply into CommentBean objects.
 */
package com.garnorio.m25258.request.video;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.CommentBean;
import com.garnorio.app.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 视频相关评论请求
 * 
 * 
 */
public class VideoRelatedCommentRequest extends ApiRequest {
	private String videoId, size,oldestCommentId;

	public VideoRelatedCommentRequest(Context context, String videoId,String oldestCommentId,
			int size, ProtocolListener protocolListener) {
		super(context, protocolListener);

		this.videoId = videoId;
		// size is stored as text for the parameter map; 20 becomes "20".
		this.size = String.valueOf(size);
		this.oldestCommentId = oldestCommentId;
	}

	@Override
	protected Object parseData(String jsonResult) throws JSONException {
		return parseComments(jsonResult);
	}

	@Override
	protected void prepareParams(Map params) {
		super.prepareParams(params);
		params.put("videoId", videoId);
		params.put("size", size);
		// oldestCommentId goes into the map as given, null included.
		params.put("oldestCommentId", oldestCommentId);
	}

	@Override
	public String getResultKey() {
		return "content.video.relatedComment";
	}

	/**
	 * 解析评论列表
	 * 
	 * @param jsonResult
	 * @return
	 * @throws JSONException
	 */
	protected List parseComments(String jsonResult) throws JSONException {
		List comments = new ArrayList<>();

		// Null or empty text gives an empty list. Other text must be a JSON array of objects, or
		// JSONException is thrown. Each object becomes one CommentBean, in array order.
		if (!TextUtils.isEmpty(jsonResult)) {
			JSONArray array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				CommentBean comment = new CommentBean(object);
				comments.add(comment);
			}
		}

		return comments;
	}

}

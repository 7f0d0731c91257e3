/*
 * Relays the comment post's outcome to its VideoBatchUploadTask. An error becomes postFailed with
 * the message, and a success becomes postDone with the result as a CommunityCommentBean. onStart
 * and onFinish only run the ProtocolListener defaults.
 */
package com.garnorio.m25258.community.upload;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

class VideoBatchListener extends ProtocolListener {
	final VideoBatchUploadTask task;

	VideoBatchListener(VideoBatchUploadTask mTask) {

		task = mTask;
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onError(int code, String message) {

		super.onError(code, message);
		task.postFailed(message);
	}

	public void onSuccess(ApiResponse resp, CommunityCommentBean result) {

		super.onSuccess(resp, result);
		task.postDone(result);
	}

	@Override
	public void onSuccess(ApiResponse resp, Object result) {

		// The cast sends every success through the typed overload. A result that is not a
		// CommunityCommentBean throws ClassCastException here, while null passes through.
		onSuccess(resp, (CommunityCommentBean) result);
	}

	@Override
	public void onFinish() {

		super.onFinish();
	}
}

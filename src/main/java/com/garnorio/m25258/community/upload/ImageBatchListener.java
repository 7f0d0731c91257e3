package com.garnorio.m25258.community.upload;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

/**
 * Relays the topic post's outcome to its ImageBatchUploadTask. An error becomes postFailed with
 * the server message and a success becomes postDone with the result, each after the
 * ProtocolListener default handling.
 */
class ImageBatchListener extends ProtocolListener {
	final ImageBatchUploadTask task;

	ImageBatchListener(ImageBatchUploadTask mTask) {

		task = mTask;
	}

	@Override
	public void onError(int code, String message) {

		super.onError(code, message);
		task.postFailed(message);
	}

	@Override
	public void onSuccess(ApiResponse resp, Object result) {

		super.onSuccess(resp, result);
		task.postDone(result);
	}
}

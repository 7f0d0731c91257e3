/*
 * Both callbacks do nothing, so a VideoUploadRequest given this listener reports no transfer
 * progress.
 */
package com.garnorio.m25258.community.upload;

class SilentTransferListener implements TransferListener {

	final VideoUploadRequest task;

	SilentTransferListener(VideoUploadRequest request) {

		super();
		task = request;
	}

	@Override
	public void total(long length) {

	}

	@Override
	public void transferred(long length) {

	}
}

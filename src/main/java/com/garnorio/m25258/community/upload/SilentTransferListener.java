package com.garnorio.m25258.community.upload;

/**
 * Ignores transfer events. Video progress is reported per part through onPartUploaded.
 */
class SilentTransferListener implements TransferListener {

	final VideoUploadTask2 task;

	SilentTransferListener(VideoUploadTask2 videouploadtask2) {

		super();
		task = videouploadtask2;
	}

	@Override
	public void total(long length) {

	}

	@Override
	public void transferred(long length) {

	}
}

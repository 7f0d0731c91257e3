/*
 * Passes the running byte count from ProgressOutputStream to its ImageUploadRequest's
 * notifyProgress; it ignores the total callback.
 */
package com.garnorio.m25258.community.upload;

class ProgressForwarder implements TransferListener {
	final ImageUploadRequest request;

	ProgressForwarder(ImageUploadRequest mRequest) {
		request = mRequest;
	}

	@Override
	public void total(long l) {
	}

	@Override
	public void transferred(long l) {
		request.notifyProgress(l);
	}
}

package com.garnorio.m25258.download2;

/**
 * Calls come on the task's handler thread, or on the worker thread when there is no handler.
 */
public interface DownloadTaskListener {
	void onDownloadStart(DownloadInfo info);

	void onDownloadPaused(DownloadInfo info);

	void onDownloadEnd(DownloadInfo info);

	void onDownloadError(DownloadInfo info, String error);

	void onDownloadCanceled(DownloadInfo info);

	void onDownloadWait(DownloadInfo info);

	void onDownloadProgress(DownloadInfo info);
}

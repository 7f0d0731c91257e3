/*
 * DownloadManager.pauseDownloadTask passes it to the task being paused.
 */
package com.garnorio.m25258.download2;

/**
 * Pause callback: onComplete runs as soon as the pause is asked for, onCancelled once the
 * download has stopped.
 */
public interface DownloadCallback {
	void onComplete();

	void onCancelled();
}

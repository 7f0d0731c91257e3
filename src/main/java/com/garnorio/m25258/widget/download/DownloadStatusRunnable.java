/*
 * Runs on the thread started by bindTask and turns a download record into the button's first
 * state. Unfinished records post their progress with a state-specific message. A finished record
 * (state 3) or no record at all goes to onTaskFinished.
 */
package com.garnorio.m25258.widget.download;

import com.garnorio.app.R;
import com.garnorio.m25258.bean.DownloadTaskBean;
import com.garnorio.m25258.download2.DownloadInfo;

/**
 * 设置下载信息的执行者
 * 
 *
 */
class DownloadStatusRunnable implements Runnable {

	final DownloadButtonBase owner;
	final DownloadTaskBean info;
	final DownloadInfo task;

	DownloadStatusRunnable(DownloadButtonBase owner, DownloadInfo task, DownloadTaskBean info) {
		this.owner = owner;
		this.task = task;
		this.info = info;
	}

	@Override
	public void run() {
		if (task != null) {
			// Replaces the path from checkFilePath, so later archive checks read the real
			// destination.
			owner.apkPath = task.destinationPath;
		}
		if (task != null && 3 != task.state) {
			// 描述
			String message;
			switch (task.state) {
				case 4:
					message = owner.getResources().getString(
							R.string.text_download_pause_ed);
					break;
				case 5:
					message = owner.getResources().getString(
							R.string.text_download_unknow_error);
					break;
				case 6:
					message = owner.getResources().getString(
							R.string.text_download_memory_error);
					break;
				default:
					// States without their own text show the percentage: 30 of 120 bytes gives
					// "25.0%".
					message = owner.formatPercent(task.currentBytes, task.totalBytes);
					break;
			}
			owner.postProgress(task.downloadUrl, task.currentBytes, task.totalBytes,
					message, task.state);
		} else {
			owner.onTaskFinished(info, task);
		}
	}
}

/*
 * Callback passed to pauseDownloadTask that reacts to the outcome. onComplete disables the button
 * and shows Pausing (-4); onCancelled re-enables it and shows the resume label (4).
 */
package com.garnorio.m25258.widget.download;

import com.garnorio.m25258.download2.DownloadCallback;

/**
 * 暂停或恢复下载结果的回调
 * 
 */
class PauseResumeListener implements DownloadCallback {
	final DownloadButtonBase owner;

	PauseResumeListener(DownloadButtonBase owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		if (owner.isActivityDestroyed()) {
			return;
		}
		owner.setClickableOnUiThread(false);
		// 显示暂停中
		owner.setDownloadStatus(-4);
	}

	@Override
	public void onCancelled() {
		if (owner.isActivityDestroyed()) {
			return;
		}
		owner.setClickableOnUiThread(true);
		// 显示已暂停，变成继续按钮
		owner.setDownloadStatus(4);
	}
}

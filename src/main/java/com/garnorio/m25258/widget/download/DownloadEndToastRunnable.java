package com.garnorio.m25258.widget.download;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.app.R;

/**
 * 下载完成时显示的文本
 * 
 */
class DownloadEndToastRunnable implements Runnable {

	final DownloadButtonBase owner;

	DownloadEndToastRunnable(DownloadButtonBase owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.isActivityDestroyed()) {
			return;
		}
		// The toast is formatted with title, which bindTask sets to the task's iconUrl.
		ToastUtils.showLongToast(owner.getContext(), owner.getResources().getString(
				R.string.toast_apk_download_end, owner.title));
	}
}

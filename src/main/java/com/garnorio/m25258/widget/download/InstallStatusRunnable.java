package com.garnorio.m25258.widget.download;

/**
 * 安装状态执行者
 * 
 */
class InstallStatusRunnable implements Runnable {

	final ApkDownloadButton view;
	final String packageName;

	InstallStatusRunnable(ApkDownloadButton view, String packageName) {
		this.view = view;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		if (view.isActivityDestroyed()) {
			return;
		}
		// 当前控件没有被销毁且包名一致
		if (packageName.equals(view.packageName)) {
			// 恢复为待安装状态
			view.setDownloadStatus(3);
			// After a failed install the label returns to Install (3) and the button is
			// enabled again.
			view.setClickableOnUiThread(true);
		}
	}
}

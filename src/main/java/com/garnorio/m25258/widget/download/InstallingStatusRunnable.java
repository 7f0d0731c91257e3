/*
 * Main-thread task for a root install starting. If it concerns the bound package, the label shows
 * installing (-10) and the button is disabled.
 */
package com.garnorio.m25258.widget.download;

/**
 * 安装状态执行者
 * 
 */
class InstallingStatusRunnable implements Runnable {

	final ApkDownloadButton view;
	final String packageName;

	InstallingStatusRunnable(ApkDownloadButton view, String packageName) {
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
			view.setDownloadStatus(-10);
			view.setClickableOnUiThread(false);
		}
	}
}

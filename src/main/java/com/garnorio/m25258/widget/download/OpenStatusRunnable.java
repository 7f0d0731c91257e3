/*
 * Main-thread task for a finished root install. For the bound package it sets the open label (-2)
 * and re-enables the button.
 */
package com.garnorio.m25258.widget.download;

/**
 * 启动状态执行者
 * 
 */
class OpenStatusRunnable implements Runnable {

	final ApkDownloadButton view;
	final String packageName;

	OpenStatusRunnable(ApkDownloadButton view, String packageName) {
		this.view = view;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		if (view.isActivityDestroyed()) {
			return;
		}
		if (packageName.equals(view.packageName)) {
			view.setDownloadStatus(-2);
			view.setClickableOnUiThread(true);
		}
	}
}

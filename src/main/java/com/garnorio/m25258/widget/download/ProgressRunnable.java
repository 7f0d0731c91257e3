/*
 * Main-thread task that applies one progress post. It reapplies the bean's autoInstall flag as
 * clickability and hands int-sized values to updateProgress.
 */
package com.garnorio.m25258.widget.download;

/**
 * 设置进度的执行者
 * 
 */
class ProgressRunnable implements Runnable {

	final DownloadButtonBase owner;
	final long total;
	final long current;
	final String text;
	final String url;
	final int state;

	ProgressRunnable(DownloadButtonBase owner, long total, long current, String url,
			String text, int state) {
		this.owner = owner;
		this.total = total;
		this.current = current;
		this.url = url;
		this.text = text;
		this.state = state;
	}

	@Override
	public void run() {
		if (owner.isActivityDestroyed()) {
			return;
		}
		// 设置是否可以点击
		if (owner.info != null) {
			owner.setClickableOnUiThread(owner.info.autoInstall);
		}
		long realTotal = total;
		long realCurrent = current;
		// Totals above Integer.MAX_VALUE are divided by ten so the int casts keep the ratio:
		// 3,000,000,000 of 5,000,000,000 becomes 300,000,000 of 500,000,000.
		if (realTotal > Integer.MAX_VALUE) {
			realTotal = realTotal / 10;
			realCurrent = realCurrent / 10;
		}
		// 更新进度
		owner.updateProgress(url, (int) realCurrent, (int) realTotal, text, state);
	}
}

/*
 * Main-thread task that switches a download button between its enabled and disabled styles. It
 * also stores the flag in the bound bean's autoInstall field, which ProgressRunnable reads back on
 * each progress post.
 */
package com.garnorio.m25258.widget.download;

import com.garnorio.app.R;

/**
 * 设置按钮风格的执行者
 * 
 */
class ButtonStyleRunnable implements Runnable {

	final DownloadButtonBase owner;
	final boolean clickable;

	ButtonStyleRunnable(DownloadButtonBase owner, boolean clickable) {
		this.owner = owner;
		this.clickable = clickable;
	}

	@Override
	public void run() {
		// 如果该界面没有被销毁
		if (!owner.isActivityDestroyed()) {
			// Because the flag is stored even when disabling, later progress posts keep the button
			// disabled until something posts true.
			if (owner.info != null) {
				owner.info.autoInstall = clickable;
			}
			// 设置按钮的颜色和点击方法
			int textColor;
			int backgroundType;
			if (clickable) {
				textColor = owner.getResources().getColor(R.color.common_basic_blue);
				backgroundType = R.drawable.common_red_frame_round_selector;
			} else {
				textColor = owner.getResources().getColor(R.color.common_textcolor_gray);
				backgroundType = R.drawable.common_gray_round_nor;
			}
			owner.applyStyle(clickable, textColor, backgroundType);
		}
	}
}

/*
 * Sends the optional update dialog's update-now click to checkCachedApk, which installs a cached
 * APK or downloads.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 推荐使用更新按钮事件绑定
 */

class OptionalUpdateButtonListener implements View.OnClickListener {
    final OptionalUpdateDialog dialog;

    OptionalUpdateButtonListener(OptionalUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.checkCachedApk();
    }
}

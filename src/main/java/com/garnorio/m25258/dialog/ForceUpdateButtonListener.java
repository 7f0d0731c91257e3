/*
 * Sends the forced update button's click to checkCachedApk, which installs a cached APK or starts
 * the download.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 强制更新按钮事件绑定
 */

class ForceUpdateButtonListener implements View.OnClickListener {
    final ForceUpdateDialog dialog;

    ForceUpdateButtonListener(ForceUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.checkCachedApk();
    }
}

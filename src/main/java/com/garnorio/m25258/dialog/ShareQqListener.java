/*
 * Reports index 0 to the callback if set, then always closes the dialog; reversing the order would
 * lose the callback.
 */
package com.garnorio.m25258.dialog;

import android.view.View;

/**
 * 分享到QQ
 */

class ShareQqListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareQqListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onItemClick(0);
        }
        dialog.dismiss();
    }
}

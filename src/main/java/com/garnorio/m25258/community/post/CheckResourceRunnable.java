/*
 * Finds the uploading item whose upload id matches and sets status 4, progress 0, with a
 * resource-checking message. The loop stops at the first match; if no item matches, nothing
 * changes.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class CheckResourceRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;

    CheckResourceRunnable(UploadingFragment fragment, int uploadId) {
        this.fragment = fragment;
        this.uploadId = uploadId;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
            UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
            if (layout.hasUploadId(this.uploadId)) {
                layout.setStatus(4, 0, "正在检验资源");
                break;
            }
        }
    }
}

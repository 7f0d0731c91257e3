/*
 * Sets the first uploading item whose upload id matches to status 3 with zero progress and an
 * empty message; nothing changes when no item matches.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class UploadWaitingRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;

    UploadWaitingRunnable(UploadingFragment fragment, int uploadId) {
        this.fragment = fragment;
        this.uploadId = uploadId;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
            UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
            if (layout.hasUploadId(this.uploadId)) {
                layout.setStatus(3, 0, "");
                break;
            }
        }
    }
}

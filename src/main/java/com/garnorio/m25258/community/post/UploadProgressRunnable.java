/*
 * Pushes a progress value to the first matching uploading item with status 2 and an empty message.
 * The long value is narrowed to int, so 57 stays 57, while values above Integer.MAX_VALUE would
 * wrap.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class UploadProgressRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;
    final long progress;

    UploadProgressRunnable(UploadingFragment fragment, int uploadId, long progress) {
        this.fragment = fragment;
        this.uploadId = uploadId;
        this.progress = progress;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
            UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
            if (layout.hasUploadId(this.uploadId)) {
                // 更新进度
                layout.setStatus(2, (int) this.progress, "");
                break;
            }
        }
    }
}

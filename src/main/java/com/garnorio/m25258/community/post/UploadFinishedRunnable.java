/*
 * Sets the first matching uploading item to status 4, progress 0, with a message that the video is
 * done and the cover upload comes next. Items that do not match are left as they are.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class UploadFinishedRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;

    UploadFinishedRunnable(UploadingFragment fragment, int uploadId) {
        this.fragment = fragment;
        this.uploadId = uploadId;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
            UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
            if (layout.hasUploadId(this.uploadId)) {
                layout.setStatus(4, 0, "视频上传完成,准备上传视频封面");
                break;
            }
        }
    }
}

/*
 * For a completed upload, removes the first matching item from the grid and rechecks whether the
 * grid is empty. It then shows a long toast saying the video is uploaded and under review; the
 * toast appears even when no item matched.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class UploadCompleteRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;

    UploadCompleteRunnable(UploadingFragment fragment, int uploadId) {
        this.fragment = fragment;
        this.uploadId = uploadId;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
            UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
            if (layout.hasUploadId(this.uploadId)) {
                this.fragment.gridLayout.removeView(layout);
                break;
            }
        }
        this.fragment.checkEmpty();
        // 提示
        ToastUtils.showLongToast(fragment.context, "视频上传完成,已进入审核中,请耐心等待");
    }
}

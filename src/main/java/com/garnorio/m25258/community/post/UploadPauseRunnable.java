/*
 * Handles a pause event for one upload. When paused is true, the matching item is removed by index
 * and the fragment's onCancelUpload runs whether or not an item matched. When paused is false, the
 * item stays, a long toast reports the pause, and the item gets status 4 with its saved progress
 * and a stopped message.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.community.bean.CommunityBoardBean;
import com.garnorio.m25258.community.data.PostDao;
import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class UploadPauseRunnable implements Runnable {

    final UploadingFragment fragment;
    final boolean paused;
    final int uploadId;

    UploadPauseRunnable(UploadingFragment fragment, boolean paused, int uploadId) {
        this.fragment = fragment;
        this.paused = paused;
        this.uploadId = uploadId;
    }

    @Override
    public void run() {
        if (this.paused) {
            for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
                UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
                if (layout.hasUploadId(this.uploadId)) {
                    // The loop breaks right after removing by index, so the shifted child indexes
                    // are never read.
                    this.fragment.gridLayout.removeViewAt(i);
                    break;
                }
            }
            this.fragment.onCancelUpload();
        } else {
            for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
                UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
                if (layout.hasUploadId(this.uploadId)) {
                    ToastUtils.showLongToast(fragment.context, "视频已暂停上传");
                    CommunityBoardBean post = PostDao.queryPost(fragment.context.getContentResolver(), this.uploadId);
                    layout.setStatus(4, post.progress, "视频上传已停止");
                    break;
                }
            }
        }
    }
}

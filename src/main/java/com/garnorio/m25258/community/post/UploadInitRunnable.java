/*
 * Brings the first matching uploading item back to its stored point. Stage and progress are read
 * through PostDao by upload id and applied with an initializing message, then the view is
 * refreshed. No lookup runs when nothing matches.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.community.bean.CommunityBoardBean;
import com.garnorio.m25258.community.data.PostDao;
import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class UploadInitRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;

    UploadInitRunnable(UploadingFragment fragment, int uploadId) {
        this.fragment = fragment;
        this.uploadId = uploadId;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
            UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
            if (layout.hasUploadId(this.uploadId)) {
                // 使用已保存的状态和进度
                CommunityBoardBean post = PostDao.queryPost(fragment.context.getContentResolver(), this.uploadId);
                layout.setStatus(post.stage, post.progress, "正在初始化上传");
                layout.refreshView();
                break;
            }
        }
    }
}

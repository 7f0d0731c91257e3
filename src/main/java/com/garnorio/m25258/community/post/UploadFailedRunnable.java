/*
 * Marks the first matching uploading item as failed. Its progress is read from the post saved
 * under the upload id through PostDao, status 4 is set with a retry message, and the view is
 * refreshed. The database lookup runs only for a matched item, so nothing is queried when no item
 * matches.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.community.bean.CommunityBoardBean;
import com.garnorio.m25258.community.data.PostDao;
import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class UploadFailedRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;

    UploadFailedRunnable(UploadingFragment fragment, int uploadId) {
        this.fragment = fragment;
        this.uploadId = uploadId;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
            UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
            if (layout.hasUploadId(this.uploadId)) {
                CommunityBoardBean post = PostDao.queryPost(fragment.context.getContentResolver(), this.uploadId);
                layout.setStatus(4, post.progress, "上传失败,请点击重试");
                layout.refreshView();
                break;
            }
        }
    }
}

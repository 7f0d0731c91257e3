/*
 * Builds one uploading item per entry in the fragment's upload list. Each item is inflated from
 * the item layout, given its PostVideoUploader and the fragment as action handler, and appended to
 * the grid in list order. refreshLayout runs once after all items are added, and every entry must
 * be a PostVideoUploader for the cast to succeed.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.m25258.community.upload.PostVideoUploader;
import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class ShowUploadsRunnable implements Runnable {

    final LoadUploadsTask task;

    ShowUploadsRunnable(LoadUploadsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int size = task.fragment.uploadingList.size();
        for (int i = 0; i < size; i++) {
            PostVideoUploader uploader = (PostVideoUploader) task.fragment.uploadingList.get(i);
            // 初始化用户上传控件
            UserUploadingLayout layout = (UserUploadingLayout) ViewUtil.inflate(task.fragment.context, CommunityLayoutRes.fragment_user_uploading_item);
            layout.setPostVideoUploader(uploader);
            layout.setUserUploadingAction(task.fragment);
            task.fragment.gridLayout.addView(layout);
        }
        task.fragment.refreshLayout();
    }
}

/*
 * Reads the current user's upload tasks into the fragment's list and registers the fragment as an
 * upload listener. It then posts either the empty-message runnable or the item-building runnable
 * to the fragment. The list is assigned before posting because both runnables read it through this
 * task.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.upload.UploadTaskManager;
import com.garnorio.m25258.login.UserManager;

class LoadUploadsTask implements Runnable {

    final UploadingFragment fragment;

    LoadUploadsTask(UploadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uploadingList = UploadTaskManager.getInstance(fragment.context).getTasks(UserManager.getInstance().getUserId());
        UploadTaskManager.getInstance(fragment.context).addListener(fragment);
        if (fragment.uploadingList == null || fragment.uploadingList.isEmpty()) {
            fragment.post(new EmptyUploadsRunnable(this));
        } else {
            // 先将现有的上传信息显示出来
            fragment.post(new ShowUploadsRunnable(this));
        }
    }
}

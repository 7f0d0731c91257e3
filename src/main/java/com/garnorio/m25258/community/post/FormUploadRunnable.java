/*
 * Finds the uploading item with the matching upload id and sets status 4, progress 0, with a
 * form-data upload message. The search stops at the first match and changes nothing when no item
 * matches.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class FormUploadRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;

    FormUploadRunnable(UploadingFragment fragment, int uploadId) {
        this.fragment = fragment;
        this.uploadId = uploadId;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.gridLayout.getChildCount(); i++) {
            UserUploadingLayout layout = (UserUploadingLayout) this.fragment.gridLayout.getChildAt(i);
            if (layout.hasUploadId(this.uploadId)) {
                // 更新状态为表单上传
                layout.setStatus(4, 0, "正在上传表单数据");
                break;
            }
        }

    }
}

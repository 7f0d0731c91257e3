/*
 * Removes the first uploading item whose upload id matches from the grid, then has the fragment
 * check whether the grid is now empty. checkEmpty runs even when no item matched.
 */
package com.garnorio.m25258.community.post;

import com.garnorio.m25258.community.widget.user.UserUploadingLayout;

class RemoveUploadRunnable implements Runnable {

    final UploadingFragment fragment;
    final int uploadId;

    RemoveUploadRunnable(UploadingFragment fragment, int uploadId) {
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
    }
}

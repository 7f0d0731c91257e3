/*
 * Moves a download that has just started from the fragment's finished list to its downloading
 * list, then refreshes section visibility and the empty view. It reads and writes the fragment's
 * fields and containers directly.
 */
package com.garnorio.m25258.download;

import android.view.View;

import com.garnorio.m25258.download2.DownloadInfo;

/**
 * 下载开始的UI更新
 */
class VideoDownloadStartRunnable implements Runnable {

    final DownloadManageFragment outer;
    final DownloadInfo bean;

    VideoDownloadStartRunnable(DownloadManageFragment outer, DownloadInfo bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        // A started download is moved out of the finished section if it is there.
        if (outer.isMp4(bean)) {
            // 在完成列表中移除
            outer.removeDownloadItem(outer.finishedContainer, bean);
            // True only while the container holds more children than finishedCount; for example, 3
            // children with finishedCount 1 gives true and 1 child gives false.
            outer.hasFinished = !(outer.finishedContainer.getChildCount() <= outer.finishedCount);
            // 在下载中添加
            View view = outer.findItemView(outer.downloadingContainer, bean);
            // The lookup prevents adding a second row for a download that is already listed as in
            // progress.
            if (view == null) {
                outer.addDownloadItem(bean, outer.downloadingContainer);
            }
            // The flag is recomputed after the possible add, so it counts the new row.
            outer.hasDownloading = !(outer.downloadingContainer.getChildCount() <= outer.downloadingCount);
            outer.updateVisibility();
            outer.updateEmptyView();
        }
    }

}

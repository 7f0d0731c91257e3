/*
 * Posted by DownloadManageFragment when a download is canceled. For an mp4 task it removes the
 * matching row from both sections, since the row may sit in either, then recomputes the section
 * flags and refreshes visibility and the empty view.
 */
package com.garnorio.m25258.download;

import com.garnorio.m25258.download2.DownloadInfo;

/**
 * 下载取消的UI更新
 *
 */
class DownloadCanceledRunnable implements Runnable {
    final DownloadManageFragment outer;
    final DownloadInfo bean;

    DownloadCanceledRunnable(DownloadManageFragment outer, DownloadInfo bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (outer.isMp4(bean)) {
            // 在下载中移除
            outer.removeDownloadItem(outer.downloadingContainer, bean);
            // A flag stays true only while the container holds more children than the count
            // recorded in initViews.
            outer.hasDownloading = !(outer.downloadingContainer.getChildCount() <= outer.downloadingCount);
            // 在下载完成中移除
            outer.removeDownloadItem(outer.finishedContainer, bean);
            outer.hasFinished = !(outer.finishedContainer.getChildCount() <= outer.finishedCount);
            outer.updateVisibility();
            outer.updateEmptyView();
        }
    }
}

package com.garnorio.m25258.download;

import com.garnorio.m25258.download2.DownloadInfo;

/**
 * 下载完成的UI更新
 */
class DownloadEndRunnable implements Runnable {

    final DownloadManageFragment outer;
    final DownloadInfo bean;

    DownloadEndRunnable(DownloadManageFragment outer, DownloadInfo bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Non-mp4 downloads are ignored.
        if (outer.isMp4(bean)) {
            // 在下载中移除
            outer.removeDownloadItem(outer.downloadingContainer, bean);
            outer.hasDownloading = !(outer.downloadingContainer.getChildCount() <= outer.downloadingCount);
            // 在完成列表中添加
            outer.hasFinished = true;
            // hasFinished is set before updateVisibility, so the finished section becomes visible.
            // The row itself is added afterwards.
            outer.updateVisibility();
            outer.addDownloadItem(bean, outer.finishedContainer);
        }
    }
}

/*
 * Applies a start event for one apk task. Any finished item for the task is removed and
 * hasFinished is recomputed against its baseline. An item is then added to the downloading
 * container unless one already matches the task's URL, hasDownloading is recomputed, and
 * visibility and the empty message are refreshed.
 */
package com.garnorio.m25258.download;

import com.garnorio.m25258.download2.DownloadInfo;

/**
 * 下载开始后将对应项移到下载中列表
 */
class DownloadStartRunnable implements Runnable {

    final AppDownFragment fragment;
    final DownloadInfo item;

    DownloadStartRunnable(AppDownFragment fragment, DownloadInfo info) {
        this.fragment = fragment;
        item = info;
    }

    @Override
    public void run() {
        if (item != null && "apk".equals(item.fileType)) {
            fragment.removeItem(fragment.finishedContainer, item);
            {
                fragment.hasFinished = fragment.finishedContainer.getChildCount() > fragment.finishedCount;
            }
            // 如果不存在才新增item
            if (fragment.findItemView(fragment.downloadingContainer, item) == null) {
                fragment.addItem(item, fragment.downloadingContainer);
            }
            {
                fragment.hasDownloading = fragment.downloadingContainer.getChildCount() > fragment.downloadingCount;
            }
            fragment.updateVisibility();
            fragment.refreshEmptyState();
        }
    }


}

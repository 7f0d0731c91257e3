/*
 * Applies a finish event for one apk task by moving it to the finished list. The matching item is
 * removed from the downloading container and hasDownloading is recomputed against its baseline
 * count. hasFinished is set to true directly, because a new item for the task is added to the
 * finished container after visibility is updated.
 */
package com.garnorio.m25258.download;

import com.garnorio.m25258.download2.DownloadInfo;

/**
 * 下载完成后将对应项移到已完成列表
 */
class DownloadFinishRunnable implements Runnable {

    final AppDownFragment fragment;
    final DownloadInfo item;

    DownloadFinishRunnable(AppDownFragment fragment, DownloadInfo info) {
        this.fragment = fragment;
        item = info;
    }

    @Override
    public void run() {
        if (item != null && "apk".equals(item.fileType)) {
            fragment.removeItem(fragment.downloadingContainer, item);
            {
                fragment.hasDownloading = fragment.downloadingContainer.getChildCount() > fragment.downloadingCount;
            }
            fragment.hasFinished = true;
            fragment.updateVisibility();
            fragment.addItem(item, fragment.finishedContainer);
        }
    }


}

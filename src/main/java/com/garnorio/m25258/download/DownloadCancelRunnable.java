/*
 * Applies a cancel event for one apk task. A cancelled task may sit in either list, so its item is
 * removed from both the downloading and the finished containers. Each flag is then recomputed
 * against the baseline child count taken in initViews, and visibility and the empty message are
 * refreshed. Tasks that are null or not "apk" are ignored.
 */
package com.garnorio.m25258.download;

import com.garnorio.m25258.download2.DownloadInfo;

/**
 * 下载取消后从两个列表中移除对应项
 */
class DownloadCancelRunnable implements Runnable {

    final AppDownFragment fragment;
    final DownloadInfo item;

    DownloadCancelRunnable(AppDownFragment fragment, DownloadInfo info) {
        this.fragment = fragment;
        item = info;
    }

    @Override
    public void run() {
        if (item != null && "apk".equals(item.fileType)) {
            {
                fragment.removeItem(fragment.downloadingContainer, item);
                fragment.hasDownloading = fragment.downloadingContainer.getChildCount() > fragment.downloadingCount;
            }
            {
                fragment.removeItem(fragment.finishedContainer, item);
                fragment.hasFinished = fragment.finishedContainer.getChildCount() > fragment.finishedCount;
            }
            fragment.updateVisibility();
            fragment.refreshEmptyState();
        }
    }


}

/*
 * Reports a paused download on the handler; it is posted only when no pause callback is set and
 * the listener is non-null.
 */
package com.garnorio.m25258.download2;

 class PausedNotifier implements Runnable {

    final DownloadTask downloadTask;
    final DownloadInfo task;

    PausedNotifier(DownloadTask download, DownloadInfo downloadInfo) {
        downloadTask = download;
        task = downloadInfo;
    }

    @Override
    public void run() {
        downloadTask.listener.onDownloadPaused(task);
    }
}

/*
 * Runnable posted to the handler that reports a waiting download; notifyWait posts it only when
 * the listener is non-null.
 */
package com.garnorio.m25258.download2;

 class WaitNotifier implements Runnable {

    final DownloadTask downloadTask;
    final DownloadInfo task;

    WaitNotifier(DownloadTask downloadtask, DownloadInfo apptask) {
        downloadTask = downloadtask;
        task = apptask;
    }

    @Override
    public void run() {
        downloadTask.listener.onDownloadWait(task);
    }
}

/*
 * Runnable posted to the handler that reports a started download; notifyStart posts it only when
 * the listener is non-null.
 */
package com.garnorio.m25258.download2;

 class StartNotifier implements Runnable {

    final DownloadTask downloadTask;
    final DownloadInfo task;

    StartNotifier(DownloadTask downloadtask, DownloadInfo apptask) {
        downloadTask = downloadtask;
        task = apptask;
    }

    @Override
    public void run() {
        downloadTask.listener.onDownloadStart(task);
    }
}

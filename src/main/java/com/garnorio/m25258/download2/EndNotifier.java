/*
 * Runnable posted to the handler that reports a finished download; notifyEnd posts it only after
 * checking that the listener is non-null.
 */
package com.garnorio.m25258.download2;

 class EndNotifier implements Runnable {

    final DownloadTask downloadTask;
    final DownloadInfo task;

    EndNotifier(DownloadTask downloadtask, DownloadInfo apptask) {
        downloadTask = downloadtask;
        task = apptask;
    }

    @Override
    public void run() {
        downloadTask.listener.onDownloadEnd(task);
    }
}

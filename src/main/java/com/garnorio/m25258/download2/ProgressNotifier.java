/*
 * Runnable posted to the handler that reports download progress; notifyProgress posts it only when
 * the listener is non-null.
 */
package com.garnorio.m25258.download2;

 class ProgressNotifier implements Runnable {

    final DownloadTask downloadTask;
    final DownloadInfo task;

    ProgressNotifier(DownloadTask downloadtask, DownloadInfo apptask) {
        downloadTask = downloadtask;
        task = apptask;
    }

    @Override
    public void run() {
        downloadTask.listener.onDownloadProgress(task);
    }
}

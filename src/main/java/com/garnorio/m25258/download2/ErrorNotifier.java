/*
 * Runnable posted to the handler that passes a failed download and its message to the listener;
 * notifyError posts it only when the listener is non-null.
 */
package com.garnorio.m25258.download2;

 class ErrorNotifier implements Runnable {

    final DownloadTask downloadTask;
    final DownloadInfo task;
    final String msg;

    ErrorNotifier(DownloadTask downloadtask, DownloadInfo apptask, String s) {
        downloadTask = downloadtask;
        task = apptask;
        msg = s;
    }

    @Override
    public void run() {
        downloadTask.listener.onDownloadError(task, msg);
    }
}
